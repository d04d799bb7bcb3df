/*
 * Shows a popup with a scrollable help image for loyalty content that is downloaded for the
 * current language. The constructor builds the frame, starts a spinning loader and requests the
 * image. PlayerImage then calls back into onPixmapReady, which turns the pixmap into a texture and
 * hands it to showHelpImage to swap in the picture, stop the loader and send a tracking event. The
 * tween manager passed in drives the loader, and the texture is released when the popup closes.
 */
package app.loyalty;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.message.PlayerLoyaltyPointsDetails;
import analytics2.PlayerImage;
import analytics2.TrackingUtility;
import app.ui.BasePopup;
import app.ui.PixmapSlice;
import app.ui.TextLabel;

public class LoyaltyPopup extends BasePopup implements PlayerImage.PixmapCallback {

    protected final int requestType = 459;
    String assetName;
    Image contentImage;
    private Image loaderImage;
    private Texture helpTexture;

    /**
     * The background must be added first, because sizeContent fixes the content size that the
     * close button, title, loader and scroll pane use to place themselves. The image path is the
     * server base plus assetName plus the language suffix, for example base + "tier" + "_hi.png"
     * when the state is 1. The same name is used as the cache key.
     */
    public LoyaltyPopup(Skin skin, TweenManager callback, String assetName) {
        super(skin);
        this.assetName = assetName;
        this.callback = callback;
        addBackground();
        addCloseButton();
        addTitle();
        addScrollableImage();
        addLoader();
        animateLoader(1f);
        String imageUri = GlobalData.getInstance().getServerParam("loyaltyImagesURL") + assetName + getLanguageSuffix();
        PlayerImage avatarImage = new PlayerImage(PlayerImage.directUrlPlayerId, -3699, imageUri);
        avatarImage.setCallback(this);
        avatarImage.configureCache(true, assetName+getLanguageSuffix());
        avatarImage.startDownload();
    }

    private void addLoader() {
        loaderImage = new Image(skin.getDrawable("roundloader"));
        loaderImage.setSize(88, 88);
        // The origin is set to the centre (44, 44) so the loader turns about its middle. It starts
        // hidden until animateLoader shows it.
        loaderImage.setOrigin(loaderImage.getWidth() / 2, loaderImage.getHeight() / 2);
        loaderImage.setPosition(
                content.getWidth() / 2 - loaderImage.getWidth() / 2,
                125 + loaderImage.getHeight() / 2);
        content.addActor(loaderImage);
        loaderImage.setVisible(false);
    }

    private void hideLoader() {
        if (loaderImage != null) {
            loaderImage.setVisible(false);
            // The loader tween repeats forever, so it must be removed from the manager or it would
            // keep updating a hidden actor.
            if (callback.containsTarget(loaderImage)) {
                callback.killTarget(loaderImage);
            }
        }
    }

    private void addBackground() {
        Image background = new Image(skin.getDrawable("big_popup_bg"));

        background.setSize(836.16f, 461.34003f);
        content.addActor(background);
        // The content takes the background size of 836.16 by 461.34, so later placement is
        // relative to it.
        sizeContent(background.getWidth(), background.getHeight());
    }

    private void addCloseButton() {
        final Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(72.600006f, 72.600006f);
        // This puts the button partly over the top right corner, at about (770.82, 403.26).
        closeButton.setPosition(content.getWidth() - closeButton.getWidth() * 0.9f, content.getHeight() - closeButton.getHeight() * 0.8f);
        content.addActor(closeButton);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                animateOut();
            }
        });
    }

    private void animateLoader(float duration) {
        if (loaderImage != null) {
            loaderImage.setVisible(true);
            // The rotation is reset to 0 before the endless tween toward -360, so each start runs
            // from the same point. A duration of 1 gives a 3 second cycle.
            loaderImage.setRotation(0);
            Tween.to(loaderImage, 4, duration * 3)
                    .ease(TweenEquations.easeNone)
                    .repeat(-1, 0).target(-360)
                    .start(callback);
        }
    }

    private void addTitle() {
        final TextLabel title = new TextLabel();
        title.setText("@###ly_info_title");
        title.setSize(483.78003f, 38.940002f);
        // The title is centred across the width, at x = (836.16 - 483.78) / 2 = 176.19.
        title.setPosition((content.getWidth() - title.getWidth()) / 2, content.getHeight() - title.getHeight() * 1.75f + 7);
        content.addActor(title);
    }

    public void showHelpImage(TextureRegion locked) {
        hideLoader();
        Image showOnScreenAvatar = new Image(locked);
        contentImage.setDrawable(showOnScreenAvatar.getDrawable());
        // The image is shown at half its source size, so a 1600 by 1200 region becomes 800 by 600.
        contentImage.setSize(showOnScreenAvatar.getWidth()*0.5f,showOnScreenAvatar.getHeight()*0.5f);
        // The parent cast only works after addScrollableImage has put contentImage in its table.
        // The cell is then resized and the layout marked dirty so the scroll pane measures the new
        // size.
        Table listTable = (Table) contentImage.getParent();
        listTable.getCell(contentImage).size(contentImage.getWidth(), contentImage.getHeight());
        listTable.invalidateHierarchy();

        PlayerLoyaltyPointsDetails playerPointsDetails = GlobalData.getInstance().getLoyaltyInfo();
        // The tracking event is sent only when loyalty info is available.
        if (playerPointsDetails!=null){
            Map map = new HashMap<>();
            map.put("st1", "LoyaltyHelp");
            map.put("st2", ""+playerPointsDetails.getClubId());
            map.put("st3", ""+assetName);
            map.put("n", "LoyaltyHepLoaded");
            map.put("v", ""+ playerPointsDetails.getStatusPoints());
            TrackingUtility.sendMap(map);
        }

    }

    @Override
    public void onPixmapReady(PixmapSlice pixmapSlice) {
        // Any earlier texture is disposed before it is replaced, so a repeated callback does not
        // leak GPU memory.
        if (helpTexture != null)
            helpTexture.dispose();
        helpTexture = new Texture(pixmapSlice.getPixmap());
        TextureRegion textureRegion = new TextureRegion(helpTexture);
        showHelpImage(textureRegion);
        // The pixmap is disposed only after the Texture has been built from it.
        if (pixmapSlice.getPixmap() != null)
            pixmapSlice.getPixmap().dispose();
    }

    @Override
    public void onClosed() {
        super.onClosed();
        super.close();
        dismissable = false;
        // The field is set to null after disposal so that a later close or callback never disposes
        // the same texture twice.
        if (helpTexture != null) {
            helpTexture.dispose();
            helpTexture = null;
        }
    }

    @Override
    public void close() {
        super.close();
        hideLoader();
    }

    // adding the languagesuffix according to the language
    public String getLanguageSuffix() {
        String languageSuffix = "_en.png";
        // States 0 to 3 choose a suffix, and any other state keeps the "_en.png" default.
        if (GameConfig.getState() == 0) {
            languageSuffix = "_en.png";
        } else if (GameConfig.getState() == 1) {
            languageSuffix = "_hi.png";
        } else if (GameConfig.getState() == 2) {
            languageSuffix = "_mr.png";
        } else if (GameConfig.getState() == 3) {
            languageSuffix = "_gu.png";

        }
        return languageSuffix;

    }

    public void addScrollableImage() {
        Table listTable = new Table();
        contentImage = new Image();
        listTable.add(contentImage);
        listTable.row();
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        ScrollPane listScroll = new ScrollPane(listTable, style);
        // The pane leaves a 10 unit margin at each side and is 342 high, so a tall image scrolls
        // inside it.
        listScroll.setSize(content.getWidth() - 20, 342);
        listScroll.setPosition(10, 15);
        content.addActor(listScroll);
    }
}
