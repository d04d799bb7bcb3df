package inbox;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.InboxDetails;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.IconLabel;
import app.ui.LocalizedButton;

/**
 * One inbox row. Data with a null value yields only the background. With data present, the message
 * type must be 1 to 3 and the status 0 to 3, since both index the arrays below.
 */
public class InboxFriendRow extends Group {
    private static final String[] claimActionKeys = {"btn_claim", "btn_gift", "btn_accept", "btn_send"};
    private static final String[] statusKeys = {"inbox_gift_you", "inbox_gift_you", "inbox_send_invite_bonus"};
    private static final String[] acceptLabelKeys = {"inbox_accept_send", "inbox_accept_send", "inbox_clim_reward"};
    private static final String[] iconNames = {"buy_time_use_timecard", "u_chip_icon", ""};
    private InboxDetails friendData;
    private Skin skin;
    private Image profileImage = null;

    public InboxFriendRow(Skin skin, InboxDetails inboxDetails) {
        this.skin = skin;
        this.friendData = inboxDetails;
        init();
    }

    /**
     * The status indexes claimActionKeys, but the click reports the message type, not the status.
     */
    private void buildClaimButton() {
        String str = claimActionKeys[this.friendData.getMessageStatus()];
        LocalizedButton createCustomButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", this.skin);
        createCustomButton.setSize(126.72f, 58.74f);
        // This gap is both the right and bottom margin: (79.2 − 58.74) / 3 = 6.82 for the default
        // row.
        float height = (getHeight() - createCustomButton.getHeight()) / 3.0f;
        createCustomButton.setText("@###" + str);
        createCustomButton.setPosition((getWidth() - height) - createCustomButton.getWidth(), height);
        addActor(createCustomButton);
        createCustomButton.setOffset(0.0f, 4.0f);
        createCustomButton.addListener(new ClickListener() {
            @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
            public void clicked(InputEvent inputEvent, float f, float f2) {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getAdManager().dispatchAction("btn_claim", InboxFriendRow.this.friendData.getMsgType());
            }
        });
    }

    private void buildProfileImage() {
        // The frame is 90% of row height and centred vertically. For a row height of 79.2, the
        // frame is 71.28 at offset 3.96.
        float height = getHeight() * 0.9f;
        this.profileImage = new Image(this.skin.getDrawable("invt_frnds_profile_bg"));
        this.profileImage.setSize(height, height);
        float height2 = (getHeight() - this.profileImage.getHeight()) / 2.0f;
        this.profileImage.setPosition(height2, height2);
        addActor(this.profileImage);
        loadProfilePicture(this.friendData.getFbUId());
    }

    /**
     * Asks for a square picture of i by i pixels.
     */
    private String facebookPictureUrl(long j, int i) {
        return "https://graph.facebook.com/" + j + "/picture?height=" + i + "&width=" + i + "&access_token=" + GlobalData.getInstance().getReferrerTag();
    }

    private void init() {
        // The background must come first, because its size sets the row height and width that the
        // other parts use.
        buildBackground();
        if (this.friendData != null) {
            buildProfileImage();
            buildClaimButton();
            buildLabels();
        }
    }

    private void loadProfilePicture(long j) {
        // The picture is 90% of the frame, truncated to int and centred. For a frame of 71.28,
        // that gives 64 px at a 3.64 offset.
        int width = (int) (this.profileImage.getWidth() * 0.9d);
        final float x = this.profileImage.getX() + ((this.profileImage.getWidth() - width) / 2.0f);
        final float y = this.profileImage.getY() + ((this.profileImage.getHeight() - width) / 2.0f);
        int type = this.friendData.getMsgType() - 1;
        // Ids of 1 or less, and message type 3, show the silhouette instead of fetching a picture.
        if (j <= 1 || type == 2) {
            Image image = new Image(this.skin.getDrawable("silhoutte_male"));
            image.setSize(width, width);
            image.setPosition(x, y);
            addActor(image);
            return;
        }
        // The loaded image is never resized, so the exact pixel size is requested to fit the
        // frame.
        RemoteTextureLoader.loadTexture(facebookPictureUrl(j, width), new RemoteTextureLoader.TextureCallback() {
            @Override // app.messaging2.RemoteTextureLoader.TextureCallback
            public void onLoaded(TextureRegion textureRegion) {
                Image image2 = new Image(textureRegion);
                image2.setPosition(x, y);
                InboxFriendRow.this.addActor(image2);
            }
        }, false, new ByteChunk());
    }

    private void buildBackground() {
        Image image = new Image(this.skin.getDrawable("individualUserBgBig"));
        image.setSize(806.52f, 79.200005f);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    private void buildLabels() {
        String name = this.friendData.getName();
        int count = this.friendData.getCount() - 1;
        // The count includes the named friend itself. A count of 3 gives "Name +2 friends ", and 1
        // or less gives just "Name ". The trailing space separates this text from the status text
        // placed after it.
        String str = name + (count > 0 ? " +" + count + " friends" : "") + " ";
        float height = getHeight() / 2.0f;
        int i = this.friendData.getMsgType() - 1;
        Label label = new Label(str, new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("E4B120")));
        label.setX(this.profileImage.getX() + (this.profileImage.getWidth() * 1.1f));
        label.setY(height);
        // Type 3 shows no name, and its status text takes the name's place.
        if (i != 2) {
            addActor(label);
        }
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        IconLabel iconLabel = new IconLabel("@###" + statusKeys[i], labelStyle);
        iconLabel.setY(label.getY());
        if (i != 2) {
            iconLabel.setX(label.getX() + label.getWidth());
        } else {
            iconLabel.setX(label.getX());
        }
        addActor(iconLabel);
        IconLabel iconLabel2 = new IconLabel("@###" + acceptLabelKeys[i], labelStyle);
        iconLabel2.setY((height - iconLabel2.getHeight()) * 0.4f);
        iconLabel2.setX(label.getX());
        addActor(iconLabel2);
        String str2 = iconNames[i];
        // An empty icon name, as used for type 3, means no icon.
        if (str2.isEmpty()) {
            return;
        }
        float f = height * 0.9f;
        Image image = new Image(this.skin.getDrawable(str2));
        image.setSize(f, f);
        image.setX(iconLabel.getX() + iconLabel.getWidth() + 10.0f);
        image.setY(height * 0.8f);
        addActor(image);
    }
}
