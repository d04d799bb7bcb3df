/*
 * Shows a small popup without shade near the right edge of the design area, with a message picked
 * by an integer type and a close button. The constructor order matters: the background is added
 * first, because the message and the close button are positioned from tooltipImage. The message is
 * either an image loaded remotely by name or a text label. A 3-second tween on a throwaway image
 * closes the popup on its own. close kills that tween, so the two ways of closing do not both
 * fire.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameState;
import app.game.GameTracker;
import app.lobby.GameHelper;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class TooltipPopup extends BasePopup {

    private Image tooltipImage = null;
    private Button closeButton;
    private Tween autoCloseTimer = null;
    private Skin tooltipSkin;

    public TooltipPopup(Skin skin, int messageType) {
        super(skin);
        this.tooltipSkin = skin;
        initBackground();
        setMessageForType(messageType);
        initCloseButton();
        setShadeVisible(false);
        startAutoClose();
    }

    private void initBackground() {
        tooltipImage = new Image(tooltipSkin.getDrawable("lucky7_game_tooltip"));
        tooltipImage.setSize(196.02f , 79.86f);
        content.addActor(tooltipImage);
        content.setSize(tooltipImage.getWidth(), tooltipImage.getHeight());
        // Places the popup 1.15 times its width in from the right edge and 135 below
        // GameHelper.zoom. With the 196.02 × 79.86 image, that gives designWidth - 225.42 and zoom
        // - 214.86.
        content.setPosition(GameHelper.designWidth - (content.getWidth()*1.15f), GameHelper.zoom - (content.getHeight()+135));
    }

    private void initCloseButton() {
        closeButton = new Button(tooltipSkin.getDrawable("close_btn_green_normal"),tooltipSkin.getDrawable("close_btn_green_click"));
        closeButton.setSize(35, 35);
        closeButton.setName("toolTipCloseBtn");
        closeButton.setTouchable(Touchable.enabled);
        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        // Overlaps the background's top-left corner. With tooltipImage at (0, 0), the button sits
        // at (-15, 61.86).
        closeButton.setPosition(tooltipImage.getX()-15, tooltipImage.getY()+tooltipImage.getHeight()-18);
        content.addActor(closeButton);
    }

    private void setMessageForType(int messageType){
        String text = "";
        boolean isImage = true;
        // Types 0 to 2 take image names from the config, and only types 0 and 1 fire a tracking
        // event. Types 3 to 6 use fixed text keys. Any other type leaves the text empty and
        // isImage true.
        switch (messageType){
            case 0:
                text = GameState.getInstance().getConfig().getFtueMessageImageName();
                GameTracker.getInstance().fireTracking("Lucky7PromoGTMsg", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance().getVariantCode(), "FreeTrail", "");
                break;
            case 1:
                text = GameState.getInstance().getConfig().getPlayerWonAmountImageName();
                GameTracker.getInstance().fireTracking("Lucky7PromoGTMsg", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance().getVariantCode(), "OtherUserWon_" + text, "");
                break;
            case 2:
                text = GameState.getInstance().getConfig().getFtueMessageImageName();
                break;
            case 3:
                text = "lucky7_play_your_turn";
                isImage = false;
                break;
            case 4:
                text = "lucky7_window_minmize_info_for_turn";
                isImage = false;
                break;
            case 5:
                text = "lucky7_window_minmize_info_for_tp_end";
                isImage = false;
                break;
            case 6:
                text = "lucky7_wait_for_tp_start";
                isImage = false;
                break;

        }
        showMessage(text,isImage);
    }

    private void showMessage(String text , boolean isImage){
        if (isImage) {
            String path = "https://assets.example/images/MiniGames/";
            String fileName = GameTracker.getInstance().buildImageName(text, path);
            // The texture arrives later through the callback, so the message image is added only
            // after loading finishes.
            RemoteTextureLoader.loadTexture(fileName, new RemoteTextureLoader.TextureCallback() {

                @Override public void onLoaded(TextureRegion tr) {
                    Image messageImage = new Image(tr);
                    // Scales the loaded image to 66 % and centres it on the background, 13 units
                    // above the middle, the same offset the text label uses.
                    messageImage.setSize(messageImage.getWidth() * 0.66f, messageImage.getHeight() * 0.66f);
                    messageImage.setTouchable(Touchable.disabled);
                    messageImage.setPosition((tooltipImage.getX() + tooltipImage.getWidth() / 2 - messageImage.getWidth() / 2), (tooltipImage.getY() + tooltipImage.getHeight() / 2 - messageImage.getHeight() / 2) + 13);
                    content.addActor(messageImage);
                }
            }, false, new ByteChunk());
        } else {
            TextLabel messageLabel = new TextLabel();
            messageLabel.setText("@###" + text);
            messageLabel.setPosition((tooltipImage.getX() + tooltipImage.getWidth() / 2 - messageLabel.getWidth() / 2), (tooltipImage.getY() + tooltipImage.getHeight() / 2 - messageLabel.getHeight() / 2) + 13);
            content.addActor(messageLabel);
            messageLabel.setTouchable(Touchable.disabled);
        }
    }

    private void startAutoClose(){
        Image dumyImg = new Image();
        // The empty image only serves as a target, so the 3-second tween works as a timer whose
        // END callback closes the popup.
        autoCloseTimer = Tween.to(dumyImg,5,3).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
                close();
            }
        }).start(GameState.getInstance().getTweenManager());
    }

    @Override
    public void close() {
        super.close();
        // Killing the timer on a manual close keeps its callback from calling close a second time
        // later.
        if (autoCloseTimer != null)
            autoCloseTimer.kill();
    }
}
