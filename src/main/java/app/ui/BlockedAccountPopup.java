/*
 * Tells the player their account is blocked and offers a "Contact Support" button. The constructor
 * stores the caller's source tag and then runs setupContent. That method builds the background and
 * body text first, because this step sizes and centers content. It then adds the bottom bar and
 * the button, so they draw above the background, and sends a "BlockedUserPopupAppeared" tracking
 * event. Next it reports the block to GlobalData and starts a one-second tween on
 * BaseScreen.tweenManager that hides the loading overlay when it ends. setBanner can add an image
 * above the bar after construction.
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

public class BlockedAccountPopup extends BasePopup {
    /**
     * Also used to center the body text and, halved to 362, the support button.
     */
    protected final int popupWidth = 724;
    protected final int popupHeight = 413;
    private Image popupBackground = null;
    private Group barGroup = null;

    /**
     * Sent as "st3" with both the appearance event and the support-click event.
     */
    String source;

    public BlockedAccountPopup(Skin skin, String source){
        super(skin);
        this.source = source;
        setupContent();
    }

    private void createBottomBar() {
        barGroup = new Group();
        content.addActor(barGroup);

        Image barBg = new Image(skin.getDrawable("lucky_draw_bottombar_bg"));
        barBg.setSize(713, 113);
        // With touch disabled, the bar image ignores hits, so touches reach the actors behind it.
        barBg.setTouchable(Touchable.disabled);
        barGroup.addActor(barBg);

        barGroup.setSize(barBg.getWidth(), barBg.getHeight());
        // Offset so the 713-wide bar sits 6.5 units in from the left of the 724-wide popup and
        // slightly below its bottom edge.
        barGroup.setPosition(6.5f, -3.5f);
    }

    private void setupContent() {
        createBackgroundAndText();
        createBottomBar();
        createSupportButton();
        trackAppeared();

        // Dummy tween whose callback hides the loading overlay
        BaseTween tween = Tween.to(new Image(), 1, 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback(){
            public void onEvent(int type, BaseTween<?> source){
                LoadingOverlay.getInstance().hide();
            }
        });
        // GlobalData is told about the block before the tween starts. The overlay hides only after
        // BaseScreen.tweenManager has been updated for the tween's 1.0 duration.
        GlobalData.getInstance().onAccountBlocked();
        tween.start(BaseScreen.tweenManager);
    }

    private void createSupportButton(){
        Button closeBtn = GameHelper.createButton("green_button_312_105_default","green_button_312_105_default_sel",skin);
        closeBtn.setSize(158.40001f, 59.4f);
        // The button is 158.4 wide, so x = 362 - 79.2 = 282.8, which centers it on the 724-wide
        // popup.
        closeBtn.setPosition(362 - (closeBtn.getWidth()/2f), 10);
        content.addActor(closeBtn);
        closeBtn.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameHelper.playSound("button_click");
                // The message handler receives "SUPPORTEVENT" with a descriptive suffix string,
                // and the click is then tracked with the source.
                TeenPattiGame.messageHandler.onEvent("SUPPORTEVENT", " - Blocked Account Support");
                Map prop = new HashMap();
                prop.put("st3", source);
                prop.put("n", "BlockedUserContactSupportClicked");
                TrackingUtility.sendMap(prop);
            }
        });

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("ffffff"));
        Label title = new Label("Contact Support", style);
        // The label is a child of the button, so it moves with it, and (13, 22) is in the button's
        // local coordinates.
        closeBtn.addActor(title);

        title.setPosition(13, 22);
    }

    private void trackAppeared(){
        Map prop = new HashMap();
        prop.put("st3", source);
        prop.put("n", "BlockedUserPopupAppeared");
        TrackingUtility.sendMap(prop);
    }

    private void createBackgroundAndText(){
        popupBackground = new Image(skin.getDrawable("luckydrawnewbg"));
        popupBackground.setSize(popupWidth, popupHeight);
        // y = 206 - 206.5 - 15 = -15.5.
        popupBackground.setY(206f - (popupBackground.getHeight()/2f) - 15f);
        popupBackground.setTouchable(Touchable.disabled);
        content.addActor(popupBackground);
        content.setSize(popupBackground.getWidth(), popupBackground.getHeight());
        // Centers the 724x413 content inside this popup's own size.
        content.setPosition(getWidth()/2f - content.getWidth()/2f, getHeight()/2f - content.getHeight()/2f);
        content.addActor(popupBackground);
        // Sets the origin at the middle so any scaling or rotation of content pivots around its
        // center.
        content.setOrigin(content.getWidth()/2f, content.getHeight()/2f);

        Label.LabelStyle bodyStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        Label bodyText = new Label("Your account was blocked.\nPlease contact our support team for further assistance.",bodyStyle);
        bodyText.setWrap(true);
        bodyText.setWidth(450);
        bodyText.setAlignment(Align.center);
        // x = (724 - 450) / 2 = 137. The y depends on the wrapped label's height and centers the
        // label vertically.
        bodyText.setPosition((popupWidth - bodyText.getWidth())/2f, (popupHeight - bodyText.getHeight())/2f);
        content.addActor(bodyText);
    }

    public void setBanner(TextureRegion region){
        Image img = new Image(region);
        img.setSize(712.14f, 277.2f);
        // Sits at y 112, just above the bar, whose top is -3.5 + 113 = 109.5. Because it is added
        // last, it draws over the earlier children.
        img.setPosition(6, 112);
        content.addActor(img);
    }
}
