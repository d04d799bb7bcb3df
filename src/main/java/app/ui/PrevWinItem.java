/*
 * Builds one 697 by 71 row of a previous-winners list and binds a prize to it. The constructor
 * lays out the background and then three side-by-side groups whose widths come from the background
 * size, so addBackground has to run before buildContents. bindWinner fills the groups from a
 * ShopItem and chooses between a claim view and a winner-name view. The claim button passes the
 * bound prize and seat index to the listener set by setClaimListener.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ProductDetails;

public class PrevWinItem extends Group {

    IconLabel nameLabel;
    Image profilePic;

    Image avatar;
    Image profilePicBg;

    Group cardGroup;
    Group detailGroup;
    Group avatarGroup;
    TextLabel youWonLabel;
    LocalizedButton claimButton;

    /**
     * Receives the bound prize and seat index when the claim button is clicked. It is read only
     * inside the click handler, so it has to be set before any click.
     */
    private LuckyDrawPanel.PlayerSelectListener claimListener;
    private ProductDetails prize = null;

    private int seatIndex;
    private Skin skin;

    public PrevWinItem(final Skin skin) {
        super();
        this.skin = skin;
        initialize();

    }

    private void addBackground() {
        Image background = new Image(skin.getDrawable("ld_prev_win_item_bg"));
        addActor(background);
        background.setSize(697, 71);
        // The row takes the background's size, which buildContents then splits into groups.
        setSize(background.getWidth(), background.getHeight());
    }

    private void buildContents() {
        avatarGroup = new Group();
        cardGroup = new Group();
        detailGroup = new Group();

        this.addActor(avatarGroup);
        this.addActor(cardGroup);
        this.addActor(detailGroup);

        // Widths come from 697: the avatar group gets 697/2.9 ≈ 240.3, the card group 697/3.8 ≈
        // 183.4, and the details group the remaining ≈ 273.2. Each group starts where the previous
        // one ends.
        avatarGroup.setSize(getWidth() / 2.9f, getHeight());
        cardGroup.setSize(getWidth() / 3.8f, getHeight());
        detailGroup.setSize(getWidth() - avatarGroup.getWidth() - cardGroup.getWidth(), getHeight());

        cardGroup.setX(avatarGroup.getWidth());
        detailGroup.setX(avatarGroup.getWidth() + cardGroup.getWidth());

        //actual image will be set later
        avatar = new Image();
        avatarGroup.addActor(avatar);

        profilePicBg = new Image(skin.getDrawable("profilePicBg"));
        profilePicBg.setSize(52.800003f, 52.800003f);

        profilePic = new Image();
        // The picture is 90% of the 52.8 frame, about 47.5, and is centred in it.
        profilePic.setSize(profilePicBg.getWidth() * 0.9f, profilePicBg.getHeight() * 0.9f);
        detailGroup.addActor(profilePicBg);
        detailGroup.addActor(profilePic);

        profilePicBg.setPosition(20, detailGroup.getHeight() / 2 - profilePicBg.getHeight() / 2);
        profilePic.setPosition(profilePicBg.getX() + profilePicBg.getWidth() / 2 - profilePic.getWidth() / 2, profilePicBg.getY() + profilePicBg.getHeight() / 2 - profilePic.getHeight() / 2);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        nameLabel = new IconLabel("", labelStyle);
        nameLabel.setForceLabel(true);
        // The name starts 20 px right of the frame, at x 20 + 52.8 + 20 = 92.8.
        nameLabel.setPosition(profilePicBg.getX() + profilePicBg.getWidth() + 20, detailGroup.getHeight() / 2 - nameLabel.getHeight() / 2);

        nameLabel.setOffset(29, -15);
        detailGroup.addActor(nameLabel);

        youWonLabel = new TextLabel();
        youWonLabel.setText("@###youwon");
        youWonLabel.setPosition(46, detailGroup.getHeight() / 2 - youWonLabel.getHeight() / 2);
        detailGroup.addActor(youWonLabel);

        claimButton = GameHelper.createCustomButton("redbutton", "redbutton_sel", skin);
        claimButton.setSize(119.200005f, 45.600002f);
        // Placed 61 px to the right of the won label, inside the details group.
        claimButton.setPosition(youWonLabel.getX() + youWonLabel.getWidth() + 61, detailGroup.getHeight() / 2 - claimButton.getHeight() / 2);
        claimButton.setText("@###claimprize");
        claimButton.setOffset(-1, 4);
        claimButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                claimListener.onPlayerSelected(prize, seatIndex);
            }
        });
        detailGroup.addActor(claimButton);
    }

    private void initialize() {
        addBackground();
        buildContents();
    }

    /**
     * Stores the prize and seat index for the claim click, rebuilds the card group with a fresh
     * TicketView, and loads the item's image and icon into the prebuilt images.
     */
    public void bindWinner(ShopItem sd,ProductDetails prizeData, int seatIndex) {

        this.prize = prizeData;
        this.seatIndex = seatIndex;

        TicketView avatarWidget = new TicketView(this.skin, sd.getId(), sd.getTitle());

        sd.setImage(avatar);
        // An icon URL that is null or equal to "na" falls back to the male silhouette drawable.
        if(sd.iconUrl != null && sd.iconUrl.equals("na") == false)
            sd.setIcon(profilePic);
        else
            profilePic.setDrawable(skin.getDrawable("silhoutte_male"));

        cardGroup.clearChildren();
        cardGroup.addActor(avatarWidget);

        String name = sd.getDescription();

        // Names over 12 characters are cut to 12 plus an ellipsis, so a 15-character name shows
        // its first 12 followed by "...".
        if (name.length() > 12)
            name = name.substring(0, 12) + "...";

        avatarWidget.setPosition(cardGroup.getWidth() / 2 - avatarWidget.getWidth() / 2, cardGroup.getHeight() / 2 - avatarWidget.getHeight() / 2);

        // The claim view appears only for a row whose result is not yet published.
        if(sd.enabled)
        {
            nameLabel.setVisible(false);
            profilePic.setVisible(false);
            profilePicBg.setVisible(false);

            youWonLabel.setVisible(true);
            claimButton.setVisible(true);
        }
        else
        {
            // Otherwise the row shows the shortened name and the profile picture in place of the
            // claim controls.
            nameLabel.setVisible(true);
            nameLabel.setText(name);
            profilePic.setVisible(true);
            profilePicBg.setVisible(true);

            youWonLabel.setVisible(false);
            claimButton.setVisible(false);
        }
    }

    public void setClaimListener(LuckyDrawPanel.PlayerSelectListener listener) {
        this.claimListener = listener;
    }

}
