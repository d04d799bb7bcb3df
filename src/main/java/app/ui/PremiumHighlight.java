/*
 * Shows a full-screen overlay that points at the premium table button, then closes in one of three
 * ways. The constructor sizes content to the design resolution and then adds the premium button at
 * the caller's position, a prize banner, a bouncing arrow hint and a close button. The hint must
 * come after the button because it is positioned from premiumButton. Pressing the premium button
 * dispatches its action, updates GameState and sends a tracking map. The close button stops the
 * arrow and closes without tracking. act closes the overlay and sends tracking value "1" once 15
 * seconds have passed. eventParams is one shared map that each tracking send overwrites.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.core.GlobalData;
import analytics2.GameState;
import analytics2.TrackingUtility;

public class PremiumHighlight extends BasePopup {
    /**
     * Reused by every send: the keys "st1", "n" and "v" are overwritten each time, never cleared.
     */
    Map eventParams = new HashMap();
    LocalizedButton premiumButton = null;
    private Group headerGroup = null;
    private Group playGroup = null;
    private Image arrowImage = null;
    /**
     * Seconds since the popup started acting; it only grows and is compared with autoCloseSeconds
     * in act.
     */
    float elapsed = 0;
    final float autoCloseSeconds = 15f;

    public PremiumHighlight(Skin skin, float buttonY, float buttonX, float buttonW) {
        super(skin);
        buildContent(buttonY, buttonX, buttonW);
    }

    private void buildPrizeBanner() {
        headerGroup = new Group();
        content.addActor(headerGroup);

        Image image = new Image(skin.getDrawable("win_real_prize_graphic"));
        image.setSize(224, 196);
        image.setPosition(0, 0);
        headerGroup.addActor(image);

        Image text = new Image(skin.getDrawable("win_real_prize_header"));
        text.setSize(309, 49);
        // Header text overlaps the graphic by 35 px: x = 224 - 35 = 189 and y = 98 - 24.5 - 10 =
        // 63.5.
        text.setPosition(image.getX() + image.getWidth() - 35, image.getY() + image.getHeight() / 2 - text.getHeight() / 2 - 10);
        headerGroup.addActor(text);

        Label.LabelStyle style = new Label.LabelStyle(app.lobby.GamePlayScreen.fontBold.getFont(), Color.WHITE);
        Label headerLabel = new Label("Phones, Recharges and many more..", style);
        headerLabel.setAlignment(Align.left);
        headerLabel.setPosition(text.getX(), text.getY() - headerLabel.getHeight() + 3);
        headerGroup.addActor(headerLabel);

        // Width 224 + 309 + 10 = 543, so the banner is centred at design-width/2 and then shifted
        // 40 px to the right.
        headerGroup.setWidth(image.getWidth() + text.getWidth() + 10);
        headerGroup.setHeight(image.getHeight());
        headerGroup.setPosition(app.lobby.GameHelper.designWidth / 2 - headerGroup.getWidth() / 2 + 40, 0);
    }

    private void buildPremiumButton(float buttonY, float buttonX, float buttonW) {
        premiumButton = createMenuButton("Button_Premium_Table", buttonX, buttonY);
        premiumButton.setText("@###lobbybutton_premium");
        premiumButton.setOffset(0, -20);
    }

    private void buildContent(float buttonY, float buttonX, float buttonW) {
        // Content covers the whole design area, so the close button can sit in the screen's
        // top-right corner.
        sizeContent(app.lobby.GameHelper.designWidth, app.lobby.GameHelper.designHeight);
        buildPremiumButton(buttonY, buttonX, buttonW);
        buildPrizeBanner();
        buildPlayHint();
        buildCloseButton();
    }

    private void buildPlayHint() {
        playGroup = new Group();
        content.addActor(playGroup);

        Image playText = new Image(skin.getDrawable("play_text"));
        playText.setSize(79, 44);
        playText.setPosition(0, 0);
        playGroup.addActor(playText);

        arrowImage = new Image(skin.getDrawable("arrow_premium"));
        arrowImage.setSize(96, 117);
        // Centres the arrow under the text and lets it hang below the group origin: x = 39.5 - 48
        // = -8.5 and y = 0 - 117 + 5 = -112.
        arrowImage.setPosition(playText.getX() + playText.getWidth() / 2 - arrowImage.getWidth() / 2,
                playText.getY() - arrowImage.getHeight() + 5);
        playGroup.addActor(arrowImage);

        playGroup.setHeight(playText.getHeight() + arrowImage.getHeight() + 5);
        playGroup.setWidth(playText.getWidth());
        // The hint is centred over the premium button and placed 110 px above its top edge.
        playGroup.setPosition(premiumButton.getX() + premiumButton.getWidth() / 2 - playGroup.getWidth() / 2,
                premiumButton.getY()  + premiumButton.getHeight() + 110);

        setArrowVisible(true);

    }


    private LocalizedButton createMenuButton(String name, float x, float y) {
        String suffix = "";
        boolean noDraw = true;
        // A non-zero config state selects the "_mul" drawables and turns drawing on; state 0 keeps
        // the base drawables with noDraw set.
        if (app.config.GameConfig.getState() != 0) {
            suffix = "_mul";
            noDraw = false;
        }
        // For example, "Button_Premium_Table" with a non-zero state uses
        // "Button_Premium_Table_mul" and "Button_Premium_Table_sel_mul".
        LocalizedButton btn = app.lobby.GameHelper.createCustomButton(name + suffix, name + "_sel" + suffix, skin);
        // The name set here is what the click handler passes to dispatchAction and compares to
        // choose the GameState update.
        btn.setName(name);
        btn.setNoDraw(noDraw);

        Vector2 size = app.lobby.GameHelper.computeAspectVector(btn.getWidth(), btn.getHeight(), 181f, true);
        btn.setSize(size.x, size.y);
        btn.setPosition(x, y);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                app.lobby.GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction(event.getTarget().getName(), true);
                eventParams.put("st1", "PremiumHighlight");
                eventParams.put("n", "ClosedHighlightScreen");

                int eventValue;
                // The premium table sets both table limit and seat index to 6 and reports 4; any
                // other name sets max players to 4 and reports 3.
                if (event.getTarget().getName().equalsIgnoreCase("Button_Premium_Table")) {
                    GameState.setTableLimit(6);
                    GameState.setSeatIndex(6);
                    eventValue = 4;
                } else {
                    GameState.setMaxPlayers(4);
                    eventValue = 3;
                }

                eventParams.put("v",eventValue+"");
                TrackingUtility.sendMap(eventParams);

                close();
            }

        });
        content.addActor(btn);
        return btn;
    }

    private void buildCloseButton() {

        Actor cBtn = app.lobby.GameHelper.createButton("close_btn", "close_btn_sel", skin);
        cBtn.setSize(78, 78);
        cBtn.setPosition(app.lobby.GameHelper.designWidth - cBtn.getWidth() - 5,
                app.lobby.GameHelper.designHeight - cBtn.getHeight() - 5);
        content.addActor(cBtn);
        cBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignores touches from any pointer other than the first.
                if (event.getPointer() > 0) return;
                app.lobby.GameHelper.playSound("button_click");
                // Stops the arrow's endless tween before closing so the shared tween manager no
                // longer drives it.
                setArrowVisible(false);
                close();
            }
        });
    }

    void setArrowVisible(boolean visible){
        if (visible){
            if (arrowImage != null){
                arrowImage.setVisible(true);
                float startX = arrowImage.getX();
                float startY = arrowImage.getY() - 15;
                // Moves the arrow from where it stands toward 15 px lower over 0.4 s, repeating
                // without end on the shared manager until setArrowVisible(false) kills it.
                Tween.to(arrowImage, 1, 0.4f)
                        .repeat(-1, 0)
                        .target(startX, startY).start(app.lobby.BaseScreen.tweenManager);
            }
        }else{
            if (arrowImage != null){
                arrowImage.setVisible(false);
                // Kills only when the manager still holds a tween for the arrow.
                if (app.lobby.BaseScreen.tweenManager.containsTarget(arrowImage)) app.lobby.BaseScreen.tweenManager.killTarget(arrowImage);
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // close automatically once the timeout has passed
        if (elapsed >= autoCloseSeconds) {
            setArrowVisible(false);
            close();
            eventParams.put("st1", "PremiumHighlight");
            eventParams.put("n", "ClosedHighlightScreen");
            // Value "1" marks a timeout close, unlike 4 or 3 from the button.
            eventParams.put("v", "1");
            TrackingUtility.sendMap(eventParams);
        }
    }
}
