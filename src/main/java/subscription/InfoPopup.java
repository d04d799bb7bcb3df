/*
 * Shows a scrollable info image for a given key. A spinning loader stays visible until the image,
 * downloaded and cached by PlayerImage, arrives through onPixmapReady. The constructor sizes the
 * content first, because every later actor is placed from the content size. It then starts the
 * loader tween on the inherited TweenManager held in callback, and starts the download for the key
 * plus a language suffix. The texture made from the download belongs to this popup and is disposed
 * in onClosed.
 */
package subscription;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config.GameConfig;
import app.lobby.GameHelper;

import analytics2.PlayerImage;
import analytics2.TrackingUtility;

import app.ui.BasePopup;
import app.ui.PixmapSlice;
import app.ui.TextLabel;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;


public class InfoPopup extends BasePopup implements PlayerImage.PixmapCallback {
    protected final int height = 459;
    /**
     * Along with the language suffix, this forms the download and cache key.
     */
    String infoKey = "";
    private Image loaderImage;
    private Timer timer;
    /**
     * Created by addContentScroll, which must run before setImage can use it.
     */
    Image contentImage;
    private Texture contentTexture;

    public InfoPopup(Skin skin, TweenManager callback, String infoKey, boolean logevent) {
        super(skin);
        this.infoKey = infoKey;
        // The loader's tween is started on, and later removed from, this TweenManager.
        this.callback = callback;

        // The background comes first because sizeContent sets the content size that the close
        // button, header, scroll pane and loader read.
        addBackground();
        addCloseButton();
        addHeader();
        addContentScroll();
        addLoader();
        startLoader(1);

        // The same key is used for the download and the cache. For example, an infoKey of "vip" in
        // state 1 becomes "vip_hi.png".
        PlayerImage PI = new PlayerImage(PlayerImage.directUrlPlayerId, -3699L, infoKey + getLanguageSuffix());
        PI.setCallback(this);
        PI.configureCache(true, infoKey + getLanguageSuffix());
        PI.startDownload();

        // The tracking event is sent only when logevent is false.
        if (!logevent) {
            Map<String, Object> eventMap = new HashMap<String, Object>();
            eventMap.put("st1", infoKey);
            eventMap.put("n", "userClicksOnInfo");
            TrackingUtility.sendMap(eventMap);
        }
    }

    private void addHeader() {
        TextLabel info = new TextLabel();
        info.setText("@###sub_info_header");
        info.setSize(483.78003f, 38.940002f);
        // x = (836.16 - 483.78) / 2 = 176.19, and y = 461.34 - 68.145 + 7 - 10 = 390.195.
        info.setPosition((content.getWidth() - info.getWidth()) / 2, content.getHeight() - info.getHeight() * 1.75f + 7 - 10);
        content.addActor(info);
    }

    private void addLoader() {
        loaderImage = new Image(skin.getDrawable("roundloader"));
        loaderImage.setSize(88, 88);
        // Setting the origin to the centre keeps the tween turning the image about its middle.
        loaderImage.setOrigin(loaderImage.getWidth() / 2, loaderImage.getHeight() / 2);
        // x = 418.08 - 44 = 374.08 and y = 44 + 125 = 169.
        loaderImage.setPosition((content.getWidth() / 2 - loaderImage.getWidth() / 2), (loaderImage.getHeight() / 2 + 125));
        content.addActor(loaderImage);
        loaderImage.setVisible(false);
    }

    private void hideLoader() {
        if (loaderImage != null) {
            loaderImage.setVisible(false);
            // The tween is killed only if the manager still holds it, so a repeated call just
            // hides the image again.
            if (callback.containsTarget(loaderImage)) {
                callback.killTarget(loaderImage);
            }
        }
    }

    private void addBackground() {
        Image board = new Image(skin.getDrawable("big_popup_bg"));
        board.setSize(836.16f, 461.34003f);
        content.addActor(board);
        sizeContent(board.getWidth(), board.getHeight());
    }

    private void addCloseButton() {
        Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(72.600006f, 72.600006f);
        // x = 836.16 - 65.34 = 770.82 and y = 461.34 - 58.08 = 403.26, so the button extends past
        // the board's top-right corner.
        closeButton.setPosition(content.getWidth() - closeButton.getWidth() * 0.9f, content.getHeight() - closeButton.getHeight() * 0.8f);
        content.addActor(closeButton);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");

                Map<String, Object> eventMap = new HashMap<String, Object>();
                eventMap.put("n", "UserClosesTheInfo");
                TrackingUtility.sendMap(eventMap);
                // A click goes through animateOut rather than calling close() directly.
                animateOut();
            }
        });
    }

    // Spins the loader endlessly until the image arrives
    private void startLoader(float duration) {
        if (loaderImage != null) {
            loaderImage.setVisible(true);
            loaderImage.setRotation(0);
            // The duration is tripled, so startLoader(1) gives 3 seconds per cycle. repeat(-1, 0)
            // never ends on its own, so hideLoader must kill the tween.
            Tween.to(loaderImage, 4, duration * 3).ease(TweenEquations.easeNone).repeat(-1, 0).target(-360).start(callback);
        }
    }

    public void setImage(TextureRegion region) {
        hideLoader();
        Image image = new Image(region);
        contentImage.setDrawable(image.getDrawable());
        // The image is shown at half its pixel size. For example, a 1600 by 2000 region is shown
        // at 800 by 1000, and the scroll pane scrolls whatever does not fit.
        contentImage.setSize(image.getWidth() * 0.5f, image.getHeight() * 0.5f);
    }

    @Override
    public void onPixmapReady(PixmapSlice slice) {
        // A Texture built from a Pixmap uploads its pixels, so the pixmap can be disposed right
        // after.
        contentTexture = new Texture(slice.getPixmap());
        setImage(new TextureRegion(contentTexture));
        if (slice.getPixmap() != null) {
            slice.getPixmap().dispose();
        }
    }

    @Override
    public void onClosed() {
        super.onClosed();
        super.close();
        dismissable = false;
        // Setting the reference to null after disposing keeps a repeated onClosed from disposing
        // the texture twice.
        if (contentTexture != null) {
            contentTexture.dispose();
            contentTexture = null;
        }
    }

    @Override
    public void close() {
        super.close();
        // Without this, the endless loader tween would keep running in the manager after closing.
        hideLoader();
    }

    public void scheduleAutoClose() {
        // The timer is made only here, and its one task ends its thread. The task runs on the
        // Timer's own thread after 15,000 ms (15 s) and hands close() to the render thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                Gdx.app.postRunnable(() -> close());
            }
        }, 15000);
    }

    public String getLanguageSuffix() {
        String suffix;
        // State 0 and any state other than 1 use the English suffix; only state 1 uses "_hi.png".
        if (GameConfig.getState() == 0) {
            suffix = "_en.png";
        } else if (GameConfig.getState() == 1) {
            suffix = "_hi.png";
        } else {
            suffix = "_en.png";
        }
        return suffix;
    }

    public void addContentScroll() {
        Table container = new Table();
        container.add(contentImage = new Image());
        container.row();
        // An empty style gives the pane no background or scroll bar drawables.
        ScrollPane.ScrollPaneStyle st = new ScrollPane.ScrollPaneStyle();
        ScrollPane scrollPane = new ScrollPane(container, st);
        // The pane is 816.16 by 342 at (10, 15), so its top at 357 stays below the header at
        // 390.195.
        scrollPane.setSize(content.getWidth() - 20, 342f);
        scrollPane.setPosition(10, 15);
        content.addActor(scrollPane);
    }
}
