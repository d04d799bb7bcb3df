/*
 * Shows a friends leaderboard popup: a framed panel with a title, a rank picture, a header bar
 * with a subtitle, and a scrollable table with one row per friend. The constructor runs
 * buildFrame, which creates the empty row table and the background bars, then buildContent, which
 * adds the title actors and fills the table from the response. Rows are numbered from 1 in list
 * order. The row whose id matches the given player id is remembered, so the scroll pane opens with
 * it in view. Closing through the button also tells the current controller to show the lobby
 * buttons.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.FriendsLeaderBoardResponse;
import app.message.LeaderBoardsFriendsDetail;

public class LeaderboardPopup extends BasePopup {


    Label.LabelStyle titleStyle;
    IconLabel titleLabel;
    Label.LabelStyle bodyStyle;

    protected final int width = 837;
    protected final int height = 459;
    private final int titleBandHeight = 102;
    private final int titleY = 357;

    private Table rowTable = null;
    private Group rowGroup = null;
    /**
     * 0-based index of the current player's row; it stays 0 if the player is not in the list.
     */
    int myRank = 0;
    long playerId;
    FriendsLeaderBoardResponse leaderboard;

    public LeaderboardPopup(Skin skin, FriendsLeaderBoardResponse friendsLeaderBoardResponse, long playerId) {
        super(skin);
        this.playerId = playerId;
        this.leaderboard = friendsLeaderBoardResponse;
        // buildFrame must run first: it creates rowTable and rowGroup, which buildContent reads.
        buildFrame();
        initExtras();
        buildContent();
    }

    private void buildContent(){
        bodyStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        titleStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("E7A723"));
        sizeContent(width, height);

        // Created before createHeaderBar is called, because that method centres this label on the
        // header image.
        titleLabel = new IconLabel("@###leaderboardsecondtitle", titleStyle);
        titleLabel.setName("popup_LeaderBoard");

        content.addActor(createTitle());
        content.addActor(createHeaderBar());
        content.addActor(createRankImage());
        content.addActor(createCloseButton());
        content.addActor(titleLabel);


        int index = 0;
        rowTable.clearChildren();
        LeaderboardRow row = null;
        // One row per friend entry; each row gets the entry count, the viewing player's id, and
        // rank index + 1.
        while (index < leaderboard.getLeaderBoardsFriendsDetail().size()) {
            row = new LeaderboardRow(skin, leaderboard.getLeaderBoardsFriendsDetail().size());
            row.setCurrentUserId(playerId);
            row.setPlayerId(((LeaderBoardsFriendsDetail) leaderboard.getLeaderBoardsFriendsDetail().get(index)).getFbuid());
            row.setChips(((LeaderBoardsFriendsDetail) leaderboard.getLeaderBoardsFriendsDetail().get(index)).getChipsBal());
            row.setDisplayName(((LeaderBoardsFriendsDetail) leaderboard.getLeaderBoardsFriendsDetail().get(index)).getName());

            row.setRank(1 + index);
            row.setY(row.getHeight()*index);
            row.initialize();
            // If the id appears more than once, the last matching index is kept.
            if(playerId == ((LeaderBoardsFriendsDetail) leaderboard.getLeaderBoardsFriendsDetail().get(index)).getFbuid()){
                myRank = index;
            }
            rowTable.add(row);
            rowTable.row();
            index++;
        }
        // row stays null only when the list is empty; then no scroll pane is added.
        if (row == null)
            return;
        else {

            ScrollPane sPane = new ScrollPane(rowTable);
            sPane.setSize(row.getWidth(), 324);
            // rowGroup is never sized or filled, so its height is 0 and y works out to half the
            // content height minus 170.
            sPane.setPosition(-10, ( content.getHeight() - rowGroup.getHeight())/2 -170);
            content.addActor(sPane);
            // Laying out first gives the pane its scroll bounds before the scroll position is set.
            sPane.layout();

            // Keep the current player's row in view
            if (myRank >2)
                sPane.setScrollY(row.getHeight() *(myRank-2));

        }
    }

    private Image createBackground(){
        Image image = new Image(skin.getDrawable("luckydrawnewbg"));
        image.setSize(width, height);
        return image;
    }

    private Button createCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(73,73);

        // The button overhangs the top-right corner: x = 837 - 58.4 = 778.6, y = 459 - 65.7 =
        // 393.3.
        closeButton.setPosition(width - closeButton.getWidth()*0.8f, height - closeButton.getHeight()*0.9f);
        closeButton.setName("buttonClose");

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Dispatches the lobby-buttons action before close(); no other close path here
                // does this.
                notifyClosed();
                close();
            }
        });
        return closeButton;
    }
    private Image createRankImage(){
        Image rankImg = new Image(skin.getDrawable("leader_board_rank"));
        rankImg.setSize(283 , 266);
        // y = 459 - 266 - 89 = 104, below the title band.
        rankImg.setPosition(20, height - rankImg.getHeight() - 89);
        return rankImg;
    }

    private void notifyClosed() {
        GlobalData.getInstance().getCurrentController().dispatchAction("onShowLobbyButtons",null);
    }


    private void buildFrame(){
        rowTable = new Table();
        rowGroup = new Group();
        content.addActor(createBackground());

        Image topBar = new Image(skin.getDrawable("luckydrawnewyellow"));
        topBar.setSize(313.5f, 77.22f);
        topBar.setPosition(6, height - topBar.getHeight() - 5);

        content.addActor(topBar);

        Image leftBar = new Image(skin.getDrawable("luckydrawnewdivider"));
        leftBar.setSize(6.6000004f, 439.14f);
        // The divider sits just right of the top bar, at x = 6 + 313.5 = 319.5.
        leftBar.setPosition(topBar.getX()+topBar.getWidth(), 14);

        content.addActor(leftBar);
    }


    private void initExtras(){
    }

    protected Image createTitle() {
        TextLabel title = new TextLabel();
        title.setSize(261f ,29f);
        // y = 357 + (102 - 29) / 2 + 2 = 395.5.
        title.setPosition( 25, titleY + (titleBandHeight - title.getHeight())/2 +2);
        title.setName("popup_header");
        title.setTag("Roboto-Medium_0.ttf");
        title.setTextColor("#620502");
        title.setShadow("#e1cc10", 1,3,2);
        title.setFontSize(60);
        title.setText("@###lobbybutton_leaderboard1");
        return title;
    }
    protected Image createHeaderBar(){
        Image header = new Image(skin.getDrawable("leader_board_header_color"));
        header.setSize(383f, 51f);
        // y = 357 + (102 - 51) / 2 + 10 = 392.5; titleLabel is then centred on the header
        // horizontally and set 15 px above its bottom.
        header.setPosition(368, titleY + (titleBandHeight - header.getHeight())/2+10);
        titleLabel.setPosition(header.getX() + (header.getWidth()-titleLabel.getWidth())/2, header.getY()+15);
        return header;
    }
}
