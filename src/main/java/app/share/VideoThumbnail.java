/*
 * Draws one saved video in the popup's list: a button background, three hand cards, a rank label
 * and a relative time such as "3 days ago". Clicking it tells the owning SavedVideosPopup to
 * select it. Its preview image is fetched only when the popup asks getDrawable and nothing is
 * cached. Once loaded, the image is composed with the player's avatar, cached, and passed back
 * through onThumbnailLoaded, while a second fetch of the same link saves a composed screenshot.
 */
package app.share;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ShareWorthyPopUpResponse;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.TextLabel;

public class VideoThumbnail extends Group {
    /**
     * Position in the saved list; the popup compares it with the selection to route loaded images
     * and sends it as the selection event value.
     */
    public int index;
    Skin skin;
    /**
     * Indexed by the video's card rank, so ranks must lie in 0 to 6; entry 0 leaves the label
     * empty.
     */
    public static String[] rankKeys = new String[]{
            "",
            "@###winner_rank_trio",
            "@###winner_rank_purerun",
            "@###winner_rank_normalrun",
            "@###winner_rank_color",
            "@###winner_rank_pair",
            "@###winner_rank_highcard"
    };

    Group textGroup;
    Image textBase;
    TextLabel rankLabel;
    Label timeLabel;

    CardView slots[];
    // thumbnail to show
    Button thumbnailButton;
    // data to be used
    ShareWorthyPopUpResponse video;
    SavedVideosPopup popup;
    /**
     * Null until the first load callback runs; getDrawable returns it as it is.
     */
    private Drawable cachedDrawable;

    /**
     * Requires the video's hand to hold at least three cards and its card rank to be a valid index
     * into rankKeys.
     */
    public VideoThumbnail(Skin skin, SavedVideosPopup popup, int index, ShareWorthyPopUpResponse video) {
        slots = new CardView[3];
        rankLabel = new TextLabel();
        cachedDrawable = null;
        this.video = video;
        this.index = index;
        this.popup = popup;
        this.skin = skin;
        // initiate the button to be used
        thumbnailButton = GameHelper.createButton("sw_thumbnail_normal", "sw_thumbnail_highlighted", skin);
        thumbnailButton.setSize(172.92001f, 134.64f);
        // The group takes the button's 172.92 by 134.64 size, which the popup uses to size itself.
        setSize(thumbnailButton.getWidth(), thumbnailButton.getHeight());
        thumbnailButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onThumbnailClicked();
            }
        });
        addActor(thumbnailButton);
        for (int i = 0; i < 3; ++i) {
            slots[i] = new CardView((String) this.video.getPlayerHandCard().get(i), null, false, skin);
            // Cards overlap at x 51, 71 and 91, each scaled to 66 percent, and ignore touch so
            // that clicks reach the button.
            slots[i].setPosition(51f + i * 20, 73f);
            slots[i].setScale(0.66f, 0.66f);
            slots[i].setTouchable(Touchable.disabled);
            addActor(slots[i]);
        }
        textGroup = new Group();
        textBase = new Image(skin.getDrawable("sw_text_base"));
        textBase.setSize(74.58f, 23.1f);
        // Sits just below the cards at y = 73 − 23.1 − 2 = 47.9, before textGroup is moved up by
        // 3.
        textBase.setPosition(48, 73f - textBase.getHeight() - 2);
        textBase.setOrigin(textBase.getWidth() / 2,textBase.getHeight() / 2);
        rankLabel.setText(rankKeys[this.video.getCardRank()]);
        rankLabel.setPosition(textBase.getX() + textBase.getWidth() / 2 - rankLabel.getWidth() / 2,
                textBase.getY() + textBase.getHeight() / 2 - rankLabel.getHeight() / 2);
        textGroup.addActor(textBase);
        textGroup.addActor(rankLabel);
        textGroup.setTouchable(Touchable.disabled);
        addActor(textGroup);
        textGroup.setY(3);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), new Color(240f/255, 100f/255, 0f, 1));
        // The time text is computed once here and does not update while the thumbnail is shown.
        timeLabel = new Label(getTimeAgo(), style);
        timeLabel.setAlignment(Align.center);
        timeLabel.setPosition(thumbnailButton.getX() + thumbnailButton.getWidth() / 2 - timeLabel.getWidth() / 2, 30);
        timeLabel.setTouchable(Touchable.disabled);
        addActor(timeLabel);
    }

    private String getThumbnailPath() {
        return video.getThumbnailLink();
    }

    /**
     * true restores the normal style and makes the button clickable. false swaps the up and down
     * drawables to show it highlighted and disables touch, which is how the popup marks the
     * current selection.
     */
    public void setSelected(boolean toSelect) {
        Button.ButtonStyle style = new Button.ButtonStyle();
        if (toSelect) {
            style.up = skin.getDrawable("sw_thumbnail_normal");
            style.down = skin.getDrawable("sw_thumbnail_highlighted");
            thumbnailButton.setTouchable(Touchable.enabled);
            thumbnailButton.setStyle(style);
        } else {
            style.up = skin.getDrawable("sw_thumbnail_highlighted");
            style.down = skin.getDrawable("sw_thumbnail_normal");
            thumbnailButton.setTouchable(Touchable.disabled);
            thumbnailButton.setStyle(style);
        }
    }

    /**
     * Starts a load whenever nothing is cached, so a call made before a load callback has run
     * returns null and starts another load.
     */
    public Drawable getDrawable() {
        if (cachedDrawable == null) {
            loadThumbnail();
        }
        return cachedDrawable;
    }

    /**
     * Picks the largest unit that the elapsed time strictly exceeds, using 30-day months and
     * 360-day years, and truncates. For example, 5,400,000 ms is over one hour but under one day,
     * giving "1 hour ago". An elapsed time of 1000 ms or less, including a timestamp in the
     * future, gives an empty string, and exactly 60,000 ms falls to the seconds branch as "60
     * seconds ago".
     */
    String getTimeAgo() {
        String timeStr = "";
        long time = video.getTimeStamp();
        long delta = System.currentTimeMillis() - time;
        // convert into various units
        if (delta > 12 * 30 * 24 * 60 * 60 * 1000L) {
            long months = delta / (12 * 30 * 24 * 60 * 60 * 1000L);
            timeStr = months > 1 ? months + " years ago" : months + " year ago";
        } else if (delta > 30 * 24 * 60 * 60 * 1000L) {
            long months = delta / (30 * 24 * 60 * 60 * 1000L);
            timeStr = months > 1 ? months + " months ago" : months + " month ago";
        } else if (delta > 7 * 24 * 60 * 60 * 1000L) {
            long weeks = delta / (7 * 24 * 60 * 60 * 1000L);
            timeStr = weeks > 1 ? weeks + " weeks ago" : weeks + " week ago";
        } else if (delta > 24 * 60 * 60 * 1000L) {
            long days = delta / (24 * 60 * 60 * 1000L);
            timeStr = days > 1 ? days + " days ago" : days + " day ago";
        } else if (delta > 60 * 60 * 1000L) {
            long hours = delta / (60 * 60 * 1000L);
            timeStr = hours > 1 ? hours + " hours ago" : hours + " hour ago";
        } else if (delta > 60 * 1000L) {
            long minutes = delta / (60 * 1000L);
            timeStr = minutes > 1 ? minutes + " minutes ago" : minutes + " minute ago";
        } else if (delta > 1000L) {
            long seconds = delta / 1000L;
            timeStr = seconds > 1 ? seconds + " seconds ago" : seconds + " second ago";
        }

        return timeStr;
    }

    public ShareWorthyPopUpResponse getVideo() {
        return video;
    }

    /**
     * Requests the same link twice. The first result is composed with the avatar pixmap and turned
     * into a texture, whose drawable is cached and reported to the popup. The second result is
     * composed again and saved as a screenshot. Each composed pixmap is disposed after use, while
     * the texture is kept for the drawable. An exception thrown while starting the loads is
     * printed and leaves the drawable null.
     */
    private void loadThumbnail() {
        try {
            String path = getThumbnailPath();
            System.out.println(path);
            RemoteTextureLoader.loadTexture(path, new RemoteTextureLoader.TextureCallback() {
                @Override
                public void onLoaded(TextureRegion textureRegion) {
                    Pixmap pixels = ScreenshotHelper.composeRegion(textureRegion, GlobalData.getInstance().getAvatarPixmap());
                    Texture texture = new Texture(pixels);
                    Image cachedImage = new Image(texture);
                    cachedDrawable = cachedImage.getDrawable();
                    onThumbnailLoaded();
                    pixels.dispose();
                }
            }, false, new ByteChunk());
            // for saving
            RemoteTextureLoader.loadTexture(path, new RemoteTextureLoader.TextureCallback() {
                @Override
                public void onLoaded(TextureRegion textureRegion) {
                    Pixmap pixels = ScreenshotHelper.composeRegion(textureRegion, GlobalData.getInstance().getAvatarPixmap());
                    ScreenshotHelper.saveScreenshot(pixels);
                    pixels.dispose();
                }
            }, false, new ByteChunk());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true makes the popup send a SelectedVideo event for this click.
     */
    void onThumbnailClicked() {
        popup.selectThumbnail(this, true);
    }

    void onThumbnailLoaded() {
        popup.onThumbnailImageReady(this, cachedDrawable);
    }
}
