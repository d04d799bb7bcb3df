/*
 * Builds one fixed-size inbox row from an InboxDetails record: a background that fixes the row
 * size, a framed profile picture, a claim button and a block of text labels. The constructor calls
 * init, which adds the background first because every later builder sizes and places its actors
 * from the row's own width and height. The message type minus one indexes the status, accept and
 * icon tables, while the message status picks the claim label. With null data only the background
 * is built, which gives an empty row of the standard size.
 */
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

public class InboxFriendRow extends Group {
    /**
     * Indexed by getMessageStatus, so only statuses 0 to 3 have a label.
     */
    private static final String[] claimActionKeys = {"btn_claim", "btn_gift", "btn_accept", "btn_send"};
    /**
     * This table and the next two are indexed by message type minus one, so they cover message
     * types 1 to 3.
     */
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

    private void buildClaimButton() {
        String actionKey = claimActionKeys[this.friendData.getMessageStatus()];
        LocalizedButton claimButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", this.skin);
        claimButton.setSize(126.72f, 58.74f);
        // The vertical slack is split in thirds: (79.2 - 58.74) / 3 = 6.82. That value is both the
        // bottom margin and the gap to the right edge, which gives x = 806.52 - 6.82 - 126.72 =
        // 672.98.
        float margin = (getHeight() - claimButton.getHeight()) / 3.0f;
        claimButton.setText("@###" + actionKey);
        claimButton.setPosition((getWidth() - margin) - claimButton.getWidth(), margin);
        addActor(claimButton);
        claimButton.setOffset(0.0f, 4.0f);
        claimButton.addListener(new ClickListener() {
            @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
            public void clicked(InputEvent inputEvent, float x, float y) {
                GameHelper.playSound("button_click");
                // Always dispatches btn_claim with the message type, whatever label the status
                // table put on the button.
                GlobalData.getInstance().getCurrentController().dispatchAction("btn_claim", InboxFriendRow.this.friendData.getMsgType());
            }
        });
    }

    private void buildProfileImage() {
        // The frame takes 90% of the row height, 71.28 of 79.2, and is centred with 3.96 on each
        // side.
        float height = getHeight() * 0.9f;
        this.profileImage = new Image(this.skin.getDrawable("invt_frnds_profile_bg"));
        this.profileImage.setSize(height, height);
        float offset = (getHeight() - this.profileImage.getHeight()) / 2.0f;
        this.profileImage.setPosition(offset, offset);
        addActor(this.profileImage);
        // Must run after the frame is placed, because the picture is sized and positioned from the
        // frame's bounds.
        loadProfilePicture(this.friendData.getFbUId());
    }

    /**
     * Asks for a square picture of size by size pixels.
     */
    private String facebookPictureUrl(long fbUid, int size) {
        return "https://graph.facebook.com/" + fbUid + "/picture?height=" + size + "&width=" + size + "&access_token=" + GlobalData.getInstance().getReferrerTag();
    }

    private void init() {
        buildBackground();
        if (this.friendData != null) {
            buildProfileImage();
            buildClaimButton();
            buildLabels();
        }
    }

    private void loadProfilePicture(long fbUid) {
        // The picture is 90% of the frame, truncated to an int: (int) 64.152 = 64, so x = 3.96 +
        // (71.28 - 64) / 2 = 7.6.
        int width = (int) (this.profileImage.getWidth() * 0.9d);
        final float x = this.profileImage.getX() + ((this.profileImage.getWidth() - width) / 2.0f);
        final float y = this.profileImage.getY() + ((this.profileImage.getHeight() - width) / 2.0f);
        int type = this.friendData.getMsgType() - 1;
        // Ids of 1 or less, and message type 3, get the bundled silhouette and make no network
        // request.
        if (fbUid <= 1 || type == 2) {
            Image image = new Image(this.skin.getDrawable("silhoutte_male"));
            image.setSize(width, width);
            image.setPosition(x, y);
            addActor(image);
            return;
        }
        // The loaded region is placed at the same centred spot but is not resized, so its size
        // comes from the region; the request asks for a square of width pixels.
        RemoteTextureLoader.loadTexture(facebookPictureUrl(fbUid, width), new RemoteTextureLoader.TextureCallback() {
            @Override // app.messaging2.RemoteTextureLoader.TextureCallback
            public void onLoaded(TextureRegion textureRegion) {
                Image picture = new Image(textureRegion);
                picture.setPosition(x, y);
                InboxFriendRow.this.addActor(picture);
            }
        }, false, new ByteChunk());
    }

    private void buildBackground() {
        Image image = new Image(this.skin.getDrawable("individualUserBgBig"));
        // These sizes become the row's own size, which the popup also reads from a dataless row to
        // measure list height.
        image.setSize(806.52f, 79.200005f);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    private void buildLabels() {
        String name = this.friendData.getName();
        // The count includes the sender, so a count of 3 reads "Name +2 friends " and a count of 1
        // or less adds nothing.
        int count = this.friendData.getCount() - 1;
        String nameText = name + (count > 0 ? " +" + count + " friends" : "") + " ";
        float height = getHeight() / 2.0f;
        int type = this.friendData.getMsgType() - 1;
        Label nameLabel = new Label(nameText, new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("E4B120")));
        nameLabel.setX(this.profileImage.getX() + (this.profileImage.getWidth() * 1.1f));
        nameLabel.setY(height);
        // For type 2 (message type 3) the name label is built but not added; its position still
        // anchors the labels below.
        if (type != 2) {
            addActor(nameLabel);
        }
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        IconLabel statusLabel = new IconLabel("@###" + statusKeys[type], labelStyle);
        statusLabel.setY(nameLabel.getY());
        if (type != 2) {
            // The status text follows the name on the same line, or takes its place when the name
            // is hidden.
            statusLabel.setX(nameLabel.getX() + nameLabel.getWidth());
        } else {
            statusLabel.setX(nameLabel.getX());
        }
        addActor(statusLabel);
        IconLabel acceptLabel = new IconLabel("@###" + acceptLabelKeys[type], labelStyle);
        // The accept line sits in the lower half of the row, raised by 40% of the free space in
        // that half.
        acceptLabel.setY((height - acceptLabel.getHeight()) * 0.4f);
        acceptLabel.setX(nameLabel.getX());
        addActor(acceptLabel);
        String iconName = iconNames[type];
        // The third icon entry is empty, so type 2 rows end here without an icon.
        if (iconName.isEmpty()) {
            return;
        }
        float iconSize = height * 0.9f;
        Image image = new Image(this.skin.getDrawable(iconName));
        image.setSize(iconSize, iconSize);
        // The icon is 90% of half the row height and trails the status text by 10 units.
        image.setX(statusLabel.getX() + statusLabel.getWidth() + 10.0f);
        image.setY(height * 0.8f);
        addActor(image);
    }
}
