/*
 * Shows a one-time introductory popup for collectibles: a large image with a "Great!" button and a
 * close button. Both buttons stay hidden for the first 3 seconds. The constructor builds the
 * background first, because the two buttons are placed from its bounds. Construction also plays a
 * sound and logs a load event with the player's chip stack. Either button runs onClose, which
 * reactivates the current screen, turns off the lobby's collectible nudge, stores a per-player
 * flag in PreferenceStore and hides the popup.
 */
package app.collectibles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;
import app.lobby.LobbyScreen;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.ui.BasePopup;

public class SocialNujPopup extends BasePopup {
    private Image backgroundImage = null;
    private Button collectButton,closeButton;
    public SocialNujPopup(Skin skin) {
        super(skin);
        // Build order matters here. Both buttons are positioned from backgroundImage, and
        // runOpenAnimation hides the buttons, so it must run after they exist.
        buildBackground();
        buildCollectButton();
        buildCloseButton();
        runOpenAnimation();
        GameHelper.playSound("ly_close_button_appear");

        // The logged value is the chip stack at the moment the popup opens.
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("n", "SocialNUJPopupLoaded");
        eventMap.put("v", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
        TrackingUtility.sendMap(eventMap);
    }

    private void buildBackground() {
        // This Image alone owns the texture, which is loaded from an internal file. The override
        // frees it when the image leaves a stage it was on, so the image must not be added to a
        // stage again after that.
        final Texture backgroundTexture = new Texture(Gdx.files.internal("UTP_Social_NUJ_Popup.png"));
        backgroundImage = new Image(backgroundTexture) {
            @Override
            protected void setStage(Stage stage) {
                // The check that the image already has a stage skips the case where it is being
                // set to null before it was ever added, so the texture is not freed early.
                if (stage == null && getStage() != null)
                    backgroundTexture.dispose();
                super.setStage(stage);
            }
        };
        backgroundImage.setSize(775.50006f, 430.32f);
        content.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        // Centres the content group in the popup. For example, with a popup width of 1280 the x is
        // 640 - 387.75 = 252.25.
        content.setPosition(getWidth() / 2 - content.getWidth() / 2, getHeight() / 2 - content.getHeight() / 2);
        content.addActor(backgroundImage);
    }

    private void buildCloseButton() {
        closeButton = new Button(skin.getDrawable("close_btn_green_normal"),skin.getDrawable("close_btn_green_click"));
        closeButton.setSize(40, 40);

        closeButton.setTouchable(Touchable.enabled);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onClose();
            }
        });
        // The corner offset of 22 leaves 18 of the button's 40 pixels outside the image, at x =
        // 775.5 - 22 = 753.5, so the button overlaps the top-right corner.
        closeButton.setPosition(backgroundImage.getX() + backgroundImage.getWidth() - 22, backgroundImage.getY() + backgroundImage.getHeight() - 22);
        content.addActor(closeButton);
    }

    private void buildCollectButton() {
        collectButton = new Button(skin.getDrawable("collectibles_Collectandsend_button_default"),skin.getDrawable("collectibles_Collectandsend_button_Highlight"));
        collectButton.setSize(130.02f, 60.72f);

        collectButton.setTouchable(Touchable.enabled);
        collectButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Collect behaves the same as close: both only dismiss the popup and record that
                // it was seen.
                onClose();
            }
        });
        content.addActor(collectButton);
        // Centred on the image: x = 387.75 - 65.01 = 322.74, at 5 above the image's bottom.
        collectButton.setPosition(backgroundImage.getX() + backgroundImage.getWidth()/2 - collectButton.getWidth()/2, backgroundImage.getY() + 5);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.dealerSeatGroupThree.getFont(), Color.YELLOW);
        Label label = new Label("Great!", style);
        // The position comes from the label's own size before alignment is set. The extra 5 raises
        // the text slightly above the button's centre.
        label.setPosition(collectButton.getWidth()/2 - label.getWidth()/2,collectButton.getHeight()/2 - label.getHeight()/2 + 5);
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        collectButton.addActor(label);
    }
    private void onClose() {
        // The underlying screen is reactivated first, so it can take input again once the popup
        // hides.
        GlobalData.getInstance().getCurrentScreen().setActive(true);
        GameHelper.playSound("button_click");
        if(GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen){
            LobbyScreen screen = (LobbyScreen) GlobalData.getInstance().getCurrentScreen();
            if(screen!=null){
                screen.showCollectibleNudge(false);
            }
        }
        // The flag name carries the player id, so it is set per value; for example, 42 gives
        // "COLLECTIBLENUJPOPUP42".
        PreferenceStore.setFlagSameName("COLLECTIBLENUJPOPUP"+GlobalData.getInstance().getPlayerId(), true);
        hidePopup();
    }
    // Buttons stay hidden until the delay tween finishes.
    private void runOpenAnimation(){
        // These calls need both buttons to exist, which is why this runs last in the constructor.
        collectButton.setVisible(false);
        closeButton.setVisible(false);
        // The empty Image only serves as a 3-second timer, so the
        // buttons appear once when it ends, and only while BaseScreen.tweenManager is being
        // updated.
        Tween.to(new Image(), 3,3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                collectButton.setVisible(true);
                closeButton.setVisible(true);
                GameHelper.playSound("ly_close_button_appear");
            }
        }).start(BaseScreen.tweenManager);
    }
}
