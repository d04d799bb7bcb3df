/*
 * Builds a jackpot-winner banner from a JackpotBroadcastCriteria and an argument list. args[0] is
 * the name, args[1] the chip amount as decimal text, args[2] an avatar id or path and args[3] the
 * picture type. The constructor runs buildHeader, which adds the background, labels and a 5-second
 * tween on the table tween manager that removes the banner. It then adds an empty avatar frame and
 * calls loadAvatar twice. Photos arrive through RemoteTextureLoader callbacks and are centred over
 * the avatar frame. The overridden addActor makes every child untouchable.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.List;

import app.lobby.GamePlayScreen;
import app.message.JackpotBroadcastCriteria;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class WinnerBanner extends Group {
    private Long userId;
    private List args;
    TextLabel wonLabel;
    private Image avatar;
    JackpotBroadcastCriteria player;
    private Group content;
    Image photo;
    Skin skin = null;
    private Image announceBg = null;
    private Image frameImage = null;
    private Image glowImage = null;
    IconLabel nameLabel;
    Label chipLabel;
    private boolean useAltChip;

    public WinnerBanner(JackpotBroadcastCriteria player, String message, List args, boolean useAlt) {
        skin = app.lobby.GamePlayScreen.tableSkin;
        this.userId = player.getFbUid();
        this.args = args;
        this.player = player;
        this.useAltChip = useAlt;
        buildLayout();
        // This group's own size is never set, so getWidth and getHeight are 0 and the origin lands
        // at top-centre of the design area, with the children laid out around it.
        this.setPosition(app.lobby.GameHelper.designWidth / 2 - getWidth() / 2, app.lobby.GameHelper.designHeight - getHeight());
    }

    /**
     * The id becomes a file name under the bot-image folder; the 38x38 photo is centred on the
     * 43x42 frame, at an offset of (2.5, 2).
     */
    private void loadAvatarFromId(String id) {
        String url = buildAvatarUrl(id);
        app.messaging2.RemoteTextureLoader.TextureCallback callback = new app.messaging2.RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion textureRegion) {
                photo = new Image(textureRegion);
                photo.setSize(38, 38);
                float x = avatar.getX() + (avatar.getWidth() - photo.getWidth()) / 2;
                float y = avatar.getY() + (avatar.getHeight() - photo.getHeight()) / 2;
                photo.setPosition(x, y);
                addActor(photo);
            }
        };
        app.messaging2.RemoteTextureLoader.loadTexture(url, callback, false, new app.messaging2.ByteChunk());
    }

    private void addAvatarFrame() {
        avatar = new Image(skin.getDrawable("invt_frnds_profile_bg"));
        avatar.setSize(43, 42);
        // Reads frameImage, so buildHeader must already have run.
        avatar.setPosition(frameImage.getX() + 2, frameImage.getY() + 2);
        addActor(avatar);
    }

    private void buildHeader() {
        content = new Group();
        announceBg = new Image(skin.getDrawable("jackpot_announcement_bg"));
        announceBg.setSize(349.80002f, 54);
        // With zero group size, x = -174.9 and y = -54 + 15 = -39; the 40 px widening that follows
        // only extends the right side, to 389.8.
        announceBg.setPosition(getWidth() / 2 - announceBg.getWidth() / 2, getHeight() / 2 - announceBg.getHeight() + 15);
        announceBg.setWidth(announceBg.getWidth() + 40);
        addActor(announceBg);
        frameImage = new Image(skin.getDrawable("jackpot_profile_bg"));
        frameImage.setSize(47, 46);
        // x = -174.9 - 20 = -194.9 and y = -46 + 2 = -44.
        frameImage.setPosition(announceBg.getX() - 20, getHeight() / 2 - frameImage.getHeight() + 2);
        // Create the label display
        if (((String) args.get(0)).length() > 6) {
            // Names longer than 6 characters are cut to 6 plus "..", so "abcdefgh" shows as
            // "abcdef..".
            content.addActor(buildNameLabel(((String) args.get(0)).substring(0, 6) + ".."));
        } else {
            content.addActor(buildNameLabel((String) args.get(0)));
        }
        // Order matters: buildWonLabel reads nameLabel, buildChip reads wonLabel, and
        // buildChipLabel calls buildChip for its x.
        content.addActor(buildWonLabel());
        content.addActor(buildChip());
        content.addActor(buildChipLabel((String) args.get(1)));
        content.setTouchable(Touchable.disabled);
        addActor(content);
        content.setPosition(announceBg.getX() + 25, announceBg.getY() + 8);

        // timed close
        if (app.lobby.GamePlayScreen.tableTweenManager.containsTarget(glowImage)) {
            app.lobby.GamePlayScreen.tableTweenManager.killTarget(glowImage);
        }
        glowImage = new Image();
        // When the 5-second tween ends, its END callback calls dismiss, which removes the banner.
        Tween.to(glowImage, 2, 5)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        dismiss();
                    }
                })
                .target(0, 0).start(app.lobby.GamePlayScreen.tableTweenManager);
    }

    private void buildLayout() {
        buildHeader();
        //Add empty avatar frame
        addAvatarFrame();

        //Load the avatar of the player
        loadAvatar(0, "na");
        loadAvatar(userId, player.getPlayerImageUrl());
    }

    private void loadAvatarUrl(String url) {
        app.messaging2.RemoteTextureLoader.TextureCallback callback = new app.messaging2.RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion region) {
                // Slightly smaller than loadAvatarFromId's photo and nudged 1 px right and down
                // inside the frame.
                photo = new Image(region);
                photo.setSize(36, 36);
                float x = avatar.getX() + (avatar.getWidth() - photo.getWidth()) / 2;
                float y = avatar.getY() + (avatar.getHeight() - photo.getHeight()) / 2;
                photo.setPosition(x + 1, y - 1);
                addActor(photo);
            }
        };
        app.messaging2.RemoteTextureLoader.loadTexture(url, callback, false, new app.messaging2.ByteChunk());
    }

    private String buildAvatarUrl(String id) {
        return "https://assets.cardgame.example/botimages/" + id + ".jpg";
    }

    private Image buildChip() {
        Image chipImage;
        if (useAltChip) {
            chipImage = new Image(skin.getDrawable("u_chip"));
            chipImage.setSize(21, 22);
        } else {
            chipImage = new Image(skin.getDrawable("chip"));
            chipImage.setSize(24, 22);
        }
        chipImage.setPosition(wonLabel.getX() + wonLabel.getWidth() + 83, -1);
        return chipImage;
    }

    private Label buildChipLabel(String text) {
        // Throws NumberFormatException if the text is not a whole number.
        Long amount = Long.parseLong(text);
        String result = "" + amount;
        // More than 4 characters (e.g. "125000") uses compact form, exactly 4 (e.g. "2500") uses
        // the India-locale format, and 3 or fewer are shown as parsed.
        if (text.length() > 4) {
            result = NumberFormatter.formatCompact(amount, 2, 4);
        } else if (text.length() > 3) {
            result = NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
        }
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        chipLabel = new Label(result, style);
        // Each buildChip call creates a new image that is used only for its position, putting the
        // label at the chip's right edge.
        chipLabel.setPosition(buildChip().getX() + buildChip().getWidth(), -2);
        return chipLabel;
    }

    private IconLabel buildNameLabel(String value) {
        // Capitalises the first character; an empty name throws StringIndexOutOfBoundsException.
        String name = value.substring(0, 1).toUpperCase() + value.substring(1);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("E7A723"));
        nameLabel = new IconLabel(name, style);
        nameLabel.setPosition(3, -2);
        return nameLabel;
    }

    private String facebookPictureUrl(long id) {
        // (int)(43 * 0.9) = 38, since the cast truncates 38.7.
        int faceSize = (int) (avatar.getWidth() * 0.9);
        return "https://graph.facebook.com/" + id + "/picture?height=" + faceSize + "&width=" + faceSize
                + "&access_token=" + app.core.GlobalData.getInstance().getReferrerTag();
    }

    private TextLabel buildWonLabel() {
        wonLabel = new TextLabel();
        wonLabel.setText("@###jackpot_annou_haswon");
        // x = 3 + 140 = 143, the start the chip position builds on.
        wonLabel.setPosition(nameLabel.getX() + 140, announceBg.getHeight() / 2 - wonLabel.getHeight() / 2 - 10);
        wonLabel.setOffset(0, -5);
        return wonLabel;
    }

    private void loadAvatar(long userId, String avatarUrl) {
        // Without a non-null args[3], or with "na", no photo is added; any other non-numeric value
        // throws on parsing.
        if (args.size() < 4 || args.get(3) == null) {
            return;
        }
        if (((String) args.get(3)).equalsIgnoreCase("na")) {
            return;
        }
        // check the picture type
        int pictType = Integer.parseInt((String) args.get(3));
        // Type 3 loads args[2] from the profile store, 2 loads a social picture when userId is
        // positive, 1 loads an avatar PNG named by args[2], and 0 tries those in turn before
        // falling back to the silhouette. Other types add nothing.
        if (pictType == 3) {
            String url = "https://s3-ap-southeast-1.amazonaws.com/cardgame.player.profile/" + args.get(2);
            loadAvatarUrl(url);
        } else if (pictType == 2) {
            if (userId > 0) {
                loadAvatarUrl(facebookPictureUrl(userId));
            }
        } else if (pictType == 1) {
            String url = "https://assets.cardgame.example/images/avatar/" + args.get(2) + ".png";
            loadAvatarUrl(url);
        } else if (pictType == 0) {
            if (args.size() > 2 && args.get(2) != null && !((String) args.get(2)).equalsIgnoreCase("na")) {
                String url = "https://assets.cardgame.example/images/avatar/" + args.get(2) + ".png";
                loadAvatarUrl(url);
            } else if (userId > 0) {
                loadAvatarUrl(facebookPictureUrl(userId));
            } else if (avatarUrl != null && avatarUrl.length() != 0
                    && !avatarUrl.equals("na")) {
                loadAvatarFromId(avatarUrl);
            } else {
                // Placeholder 39x39, centred on the frame.
                photo = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin.getDrawable("silhoutte_male"));
                photo.setSize(39, 39);
                float x = avatar.getX() + (avatar.getWidth() - photo.getWidth()) / 2;
                float y = avatar.getY() + (avatar.getHeight() - photo.getHeight()) / 2;
                photo.setPosition(x, y);
                addActor(photo);
            }
        }
    }

    @Override
    public void addActor(Actor actor) {
        super.addActor(actor);
        // Applies to every child, including photos added later by the load callbacks.
        actor.setTouchable(Touchable.disabled);
    }

    public void dismiss() {
        // Called by the timer tween; it detaches the banner from its parent.
        remove();
    }
}
