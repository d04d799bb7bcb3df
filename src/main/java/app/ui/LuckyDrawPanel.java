/*
 * Draws a 728x406 panel of lucky-draw winners: a top bar with a rotated back button, a header
 * strip with three columns, and a scrollable one-column table of PrevWinItem rows. setData turns
 * the LotteryWinner list of a LotteryHistory into ShopItem rows and passes them to populateRows,
 * which looks up each winner again by the same index to get its product details. Back taps and row
 * claims go to the PrizeCallback given to setCallback, which must be set before either can fire.
 * The top bar and everything below it sit at negative y, under the group's own origin.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import app.lobby.GameHelper;
import app.message.LotteryHistory;
import app.message.LotteryWinner;
import app.message.ProductDetails;

public class LuckyDrawPanel extends Group {

    private final int panelWidth = 728;
    private final int panelHeight = 406;
    private Skin skin = null;
    private Group topBar = null;
    private SweepstakesScreen.PrizeCallback callback;

    Image headerBackground;

    TextLabel prizeHeader;
    TextLabel luckyTicketHeader;
    TextLabel winnerHeader;
    TextLabel previousHeader;

    /**
     * This table is the scroll pane's content; populateRows refills it and resizes the pane.
     */
    Table winnerTable = new Table();
    ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
    ScrollPane winnerScroll = new ScrollPane(winnerTable, scrollStyle);
    private LotteryHistory data;

    public void setCallback(SweepstakesScreen.PrizeCallback callback){
        this.callback = callback;
    }

    /**
     * The layout is built at once, but rows appear only after setData.
     */
    public LuckyDrawPanel(Skin skin){
        this.skin = skin;

        buildPanel();

    }

    /**
     * Measures from topBar's position, so buildTopBar must run first.
     */
    private void buildHeaders(){
        headerBackground = new Image(skin.getDrawable("ld_table_heads_bg"));
        headerBackground.setSize(691,48);
        addActor(headerBackground);
        // With a panel width of 728 the strip lands at x = 364 - 345.5 - 6 = 12.5, directly under
        // the top bar at y = -79 - 48 = -127.
        headerBackground.setPosition(getWidth()/2.0f-headerBackground.getWidth()/2.0f-6,topBar.getY()-headerBackground.getHeight());

        Group prizeGroup = new Group();
        Group luckyTicketGroup = new Group();
        Group winnerGroup = new Group();
        // Splits 691 into column widths of about 238.3 (width / 2.9), 181.8 (width / 3.8) and the
        // remaining 270.9, placed side by side from the strip's left edge. These groups only
        // supply geometry and are never added to the panel.
        prizeGroup.setSize(headerBackground.getWidth()/2.9f,headerBackground.getHeight());
        luckyTicketGroup.setSize(headerBackground.getWidth()/3.8f,headerBackground.getHeight());
        winnerGroup.setSize(headerBackground.getWidth()-prizeGroup.getWidth()-luckyTicketGroup.getWidth(),headerBackground.getHeight());
        prizeGroup.setX(headerBackground.getX());
        luckyTicketGroup.setX(prizeGroup.getX()+prizeGroup.getWidth());
        winnerGroup.setX(prizeGroup.getX()+prizeGroup.getWidth()+luckyTicketGroup.getWidth());


        prizeHeader = new TextLabel();
        prizeHeader.setText("@###prizedetails");
        luckyTicketHeader = new TextLabel();
        luckyTicketHeader.setText("@###luckyticket");
        winnerHeader = new TextLabel();
        winnerHeader.setText("@###winnerlucky");
        addActor(prizeHeader);
        addActor(luckyTicketHeader);
        addActor(winnerHeader);

        // Each header text is centred in its column and raised 2 units above the strip's vertical
        // centre.
        prizeHeader.setPosition(prizeGroup.getX()+prizeGroup.getWidth()/2.0f-prizeHeader.getWidth()/2.0f,headerBackground.getY()+prizeGroup.getHeight()/2.0f-prizeHeader.getHeight()/2.0f+2);
        luckyTicketHeader.setPosition(luckyTicketGroup.getX()+luckyTicketGroup.getWidth()/2.0f-luckyTicketHeader.getWidth()/2.0f,headerBackground.getY()+luckyTicketGroup.getHeight()/2.0f-luckyTicketHeader.getHeight()/2.0f+2);
        winnerHeader.setPosition(winnerGroup.getX()+winnerGroup.getWidth()/2.0f-winnerHeader.getWidth()/2.0f,headerBackground.getY()+winnerGroup.getHeight()/2.0f-winnerHeader.getHeight()/2.0f+2);

        //Previous header
        previousHeader = new TextLabel();
        previousHeader.setText("@###previous_header");
        this.addActor(previousHeader);
        // Centred on the top bar horizontally, with its bottom edge on the top bar's y.
        previousHeader.setPosition(topBar.getX()+topBar.getWidth()/2.0f-previousHeader.getWidth()/2.0f,topBar.getY());

    }

    private void buildTopBar() {
        topBar = new Group();
        this.addActor(topBar);

        Image topBarBg = new Image(skin.getDrawable("ld_top_bar_bg"));
        topBarBg.setSize(713, 79);
        // The background ignores touches, so taps reach the back button drawn over it.
        topBarBg.setTouchable(Touchable.disabled);
        topBar.addActor(topBarBg);

        Group backGroup = new Group();
        Button backButt = GameHelper.createButton("ld_back_but", "ld_back_but_sel", skin);
        backButt.setSize(50,55);
        backButt.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                onBackClicked();
            }
        });
        backGroup.addActor(backButt);

        backGroup.setSize(backButt.getWidth(),backButt.getHeight());
        // The origin is moved to the centre before the rotation, so the 90-degree turn pivots in
        // place instead of swinging around the corner.
        backGroup.setOrigin(backGroup.getWidth()/2.0f,backGroup.getHeight()/2.0f);

        backGroup.setPosition(13,topBarBg.getHeight()/2.0f-backButt.getHeight()/2.0f-3);
        backGroup.setRotation(90);
        topBar.addActor(backGroup);

        topBar.setSize(topBarBg.getWidth(),topBarBg.getHeight());
        // Hung with its top edge on the panel's origin, so the bar spans y from -79 to 0.
        topBar.setPosition(0,-topBar.getHeight());
    }

    /**
     * Back reuses the callback's onSpinFinished, so setCallback must have run before the first
     * back tap.
     */
    private void onBackClicked() {
        callback.onSpinFinished();
    }

    private void buildPanel() {
        // Order: the top bar first, then the scroll pane, then the headers. The headers are
        // measured from the top bar, and adding them after the pane makes them draw over it.
        this.setSize(panelWidth, panelHeight);
        buildTopBar();
        this.addActor(winnerScroll);
        buildHeaders();
    }

    /**
     * Returns a 100x100 profile-picture address for a positive id, and the marker na for zero or
     * negative ids.
     */
    private String avatarUrl(long fbid){
        if(fbid > 0){
            return "https://graph.facebook.com/" + fbid
                    + "/picture?height=100&width=100";
        }
        return "na";
    }

    /**
     * setData must run first, because row i takes its product details from the stored winner list
     * at index i, so items must line up one-to-one with that list. The row width and height used
     * for layout come from the last row built, so rows are treated as all the same size.
     */
    public void populateRows(ArrayList<ShopItem> items){
        PrevWinItem row;

        // Empties the table first, so repeated calls replace the rows instead of appending to
        // them.
        if(winnerTable.getCells().size != 0)
            winnerTable.clearChildren();


        float width = 0;
        float height = 0 ;
        LotteryWinner winner;
        for(int i=0; i< items.size(); i++){
            row = new PrevWinItem(skin);
            // A claim on any row is relayed to the callback with that row's product details and
            // detail id.
            row.setClaimListener(new PlayerSelectListener() {
                @Override
                public void onPlayerSelected(ProductDetails productDetails, int detailId) {
                    callback.onPrizeSelected(productDetails,detailId);
                }
            });

            winner = (LotteryWinner) data.getLotteryWinnerList().get(i);
            ProductDetails productDetails = winner != null ? winner.getProductDetails(): null;

            row.bindWinner(items.get(i),productDetails,winner.getLid());
            width = row.getWidth();

            height = row.getHeight();
            winnerTable.add(row);
            // Starts a new table row after every item except the last, which gives a single
            // column.
            if(i < items.size() - 1){
                winnerTable.row();
            }
        }

        winnerTable.setPosition(getWidth()/2.0f- width/2.0f,headerBackground.getY()-getHeight() );
        // the list is capped at 270 px and scrolls beyond that
        float scrollHeight = items.size() * height < 270 ? height * items.size(): 270;
        // For example, rows 60 high give a pane 180 high for three items and 270 for five, because
        // 300 exceeds the cap; an empty list gives 0.
        winnerScroll.setSize(width, scrollHeight);
        // Centred under the top bar with a 2-unit nudge and hung 36 units below it: y = -79 -
        // scrollHeight - 36.
        winnerScroll.setPosition(topBar.getX()+topBar.getWidth()/2.0f-winnerScroll.getWidth()/2.0f+2,topBar.getY() - winnerScroll.getHeight() - 36);

    }

    /**
     * Stores the history for populateRows, then maps each winner to a ShopItem: ticket number, the
     * inverse of the result-published flag, name, an image address under a fixed asset path, an
     * avatar address, the lottery number as title, and the count. The history's single amount is
     * set on every row.
     */
    public void setData(LotteryHistory data) {
        this.data = data;
        List<LotteryWinner> lotteryWinnerList = data.getLotteryWinnerList();
        ShopItem item;
        ArrayList<ShopItem> shopWinners = new ArrayList<ShopItem>();
        LotteryWinner lotteryWinner;
        for(int i = 0 ; i< lotteryWinnerList.size(); i++) {
            lotteryWinner = lotteryWinnerList.get(i);
            item = new ShopItem(lotteryWinner.getTicketNo(), !lotteryWinner.getResultPublished(), lotteryWinner.getName());
            item.setImageUrl("https://assets.cardgame.example/images/luckydraw/" + lotteryWinner.getImage());
            item.setIconUrl(avatarUrl(lotteryWinner.getFbid()));
            item.setTitle(lotteryWinner.getLotteryNo());
            item.setAmount(data.getAmount());
            item.setCount(lotteryWinner.getCount());
            shopWinners.add(item);
        }
        populateRows(shopWinners);
    }

    /**
     * Implemented inside populateRows to pass row claims on to the PrizeCallback.
     */
    public interface PlayerSelectListener{
        void onPlayerSelected(ProductDetails productDetails, int detailId);
    }
}
