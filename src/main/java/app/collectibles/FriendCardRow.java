/*
 * Lays out one friend cell: a profile frame, a silhouette avatar that a remote texture replaces
 * once loaded, a shortened name and a status line. In send mode a positive count adds a tick with
 * Card Sent, and any other count adds nothing more. Outside send mode the row reads Sent You
 * followed by the card count.
 */
package app.collectibles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.lobby.GamePlayScreen;
import app.message.CtsCollectAndSentBackDetails;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class FriendCardRow extends Group {
    private Image avatarImage;
    private Image profileFrame;
    /**
     * statusLabel stays null in send mode when the count is not positive, and countLabel stays
     * null in send mode.
     */
    private Label nameLabel, statusLabel, countLabel;
    private Skin skin;

    public FriendCardRow(Skin skin, CtsCollectAndSentBackDetails details, boolean send) {
        this.skin = skin;
        buildRow(details, send);
    }

    private void buildRow(CtsCollectAndSentBackDetails details, boolean send) {
        this.profileFrame = new Image(this.skin.getDrawable("collectibles_Profile_bg"));
        this.profileFrame.setSize(48.18f, 48.18f);
        this.profileFrame.setPosition(19.0f, 0.0f);
        addActor(this.profileFrame);
        // Placeholder shown until the texture load calls back.
        this.avatarImage = new Image(this.skin.getDrawable("silhoutte_male"));
        this.avatarImage.setSize(45.54f, 45.54f);
        this.avatarImage.setPosition(20.5f, 1.5f);
        addActor(this.avatarImage);
        String url = "";
        // Profile type picks the URL: 1 uses buildAvatarUrl, 2 uses buildFacebookPhotoUrl and 3
        // uses a fixed avatar host prefix; any other type leaves the URL empty.
        int profileType = details.getProfileType();
        if (profileType != 1) {
            if (profileType == 2) {
                url = SocialState.getInstance().buildFacebookPhotoUrl(details.getProfileImage());
            } else if (profileType == 3) {
                url = "https://avatars.example/" + details.getProfileImage();
            }
        } else {
            url = SocialState.getInstance().buildAvatarUrl(details.getProfileImage());
        }
        RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion tex) {
                // The loaded texture is wrapped in a new region and swapped in over the
                // placeholder.
                avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(tex)));
            }
        }, false, new ByteChunk());
        Label.LabelStyle nameStyle = new Label.LabelStyle(GamePlayScreen.fontMedium.getFont(), Color.WHITE);
        String name = details.getName();
        // Names of 14 or more characters keep their first 12 plus an ellipsis, so a 14-letter name
        // shows 15 characters, while 13-letter names stay whole.
        if (details.getName().length() >= 14) {
            name = details.getName().substring(0, 12) + "...";
        }
        this.nameLabel = new Label(name, nameStyle);
        this.nameLabel.setTouchable(Touchable.disabled);
        this.nameLabel.setAlignment(Align.left);
        // The name starts 8 right of the avatar: 20.5 + 45.54 + 8 = 74.04.
        this.nameLabel.setPosition(this.avatarImage.getX() + this.avatarImage.getWidth() + 8.0f, 25.0f);
        addActor(this.nameLabel);
        if (send) {
            if (details.getCnt() > 0) {
                Image tick = new Image(this.skin.getDrawable("collectibles_Tick_mark"));
                tick.setSize(20.460001f, 21.12f);
                // The tick sits 2 left of the name's x, below the name.
                tick.setPosition(this.nameLabel.getX() - 2.0f, 2.0f);
                addActor(tick);
                Label.LabelStyle statusStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.valueOf("E58F23"));
                this.statusLabel = new Label("Card Sent", statusStyle);
                this.statusLabel.setTouchable(Touchable.disabled);
                this.statusLabel.setAlignment(Align.left);
                // The status text follows the tick with a gap of 3 and is centred on the tick's
                // height.
                this.statusLabel.setPosition((this.nameLabel.getX() + tick.getWidth()) + 3.0f, (tick.getY() + (tick.getHeight() / 2.0f)) - (this.statusLabel.getHeight() / 2.0f));
                addActor(this.statusLabel);
            }
        } else {
            Label.LabelStyle statusStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.YELLOW);
            this.statusLabel = new Label("Sent You ", statusStyle);
            this.statusLabel.setTouchable(Touchable.disabled);
            this.statusLabel.setAlignment(Align.left);
            this.statusLabel.setPosition(this.nameLabel.getX(), 4.0f);
            addActor(this.statusLabel);
            Label.LabelStyle countStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.YELLOW);
            // Only counts above 1 take the plural, so a count of 0 reads 0 Card.
            if (details.getCnt() > 1) {
                this.countLabel = new Label(details.getCnt() + " Cards", countStyle);
            } else {
                this.countLabel = new Label(details.getCnt() + " Card", countStyle);
            }
            this.countLabel.setTouchable(Touchable.disabled);
            this.countLabel.setAlignment(Align.left);
            // The count follows the Sent You label, whose trailing space keeps the words apart.
            this.countLabel.setPosition(this.nameLabel.getX() + this.statusLabel.getWidth(), this.statusLabel.getY());
            addActor(this.countLabel);
        }
    }
}
