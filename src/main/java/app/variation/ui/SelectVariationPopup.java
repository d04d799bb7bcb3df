/*
 * Shows a popup with one button for each offered variation type, up to six, plus a countdown bar
 * and a text timer under them. The constructor draws the background and header once. Each
 * showPopup call stores the variation data and the countdown length, sends a tracking event, and
 * then rebuilds the button group, which in turn rebuilds both timers. Clicking a button reads the
 * variation type back from the button's name, posts "sendVariationSelectRequest" to the current
 * screen, sends tracking and closes the popup.
 */
package app.variation.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.TemplateDetailResponse;
import app.messaging2.CountdownTimer;
import app.messaging2.TimerBar;
import app.ui.BasePopup;
import app.ui.TextLabel;
import app.ui.LocalizedButton;

import java.util.HashMap;
import java.util.Map;

public class SelectVariationPopup extends BasePopup {

    private Image backgroundImage;

    private TimerBar countdown;
    private CountdownTimer timeoutEffect;
    /**
     * Caps how many buttons attachButtons builds: a list of nine variations shows only its first
     * six.
     */
    private int maxButtons = 6;
    /**
     * Countdown length in milliseconds, as passed to showPopup; attachTimers may replace a 0 with
     * the game play popup's timeout.
     */
    private long timeStamp = 0;
    /**
     * Set to true by showPopup and back to false by close.
     */
    private boolean popupShown = false;

    private TemplateDetailResponse variations = null;

    /**
     * Kept so the next attachButtons can remove the previous group first; without it, each
     * showPopup would stack another set of buttons on top of the last.
     */
    private Group lastButtonGroup;

    public SelectVariationPopup(Skin skin) {
        super(skin);

        attachBackground();
        attachHeader();
    }

    /**
     * Returns a localization key, not display text: varType 3 gives "variation_type_name3", which
     * the caller prefixes with "@###".
     */
    private String buttonTextFor(int varType) {
        String butId = "variation_type_name" + varType;
        GameState.logDebug("SelectVariationPopup : getButtonText : varType = " + varType + " : butId = " + butId);
        return butId;
    }

    /**
     * Removes any earlier timers before creating new ones, so calling showPopup again does not
     * leave two bars running; the bar is centered horizontally on the background and placed its
     * own height plus 28 above the background's bottom.
     */
    private void attachTimers() {

        if (countdown != null) countdown.remove();
        if (timeoutEffect != null) timeoutEffect.remove();
        countdown = new TimerBar();
        countdown.setDecreasing(true);
        countdown.setFlashing(true);
        countdown.setPosition(
                backgroundImage.getX() + backgroundImage.getWidth() / 2 - countdown.getWidth() / 2,
                backgroundImage.getY() + countdown.getHeight() + 5 + 23
        );

        // A timeStamp of 0 falls back to the game play popup's timeout, but only when GlobalData and its
        // game play popup exist; otherwise it stays 0.
        if (timeStamp == 0 && GlobalData.getInstance() != null && GlobalData.getInstance().getGamePlayPopup() != null) {
            timeStamp = GlobalData.getInstance().getGamePlayPopup().getTimeOut();
        }

        // The bar gets whole seconds through long division, so 15500 ms becomes 15, while the text
        // timer below is given the millisecond value plus 1000, here 16500.
        countdown.setDuration(timeStamp / 1000);
        content.addActor(countdown);
        countdown.start();

        timeoutEffect = new CountdownTimer(GamePlayScreen.cardBackTexture.getFont(), "ffffff");
        timeoutEffect.setDuration(timeStamp + 1000);
        timeoutEffect.setShortFormat(true);
        timeoutEffect.start();
        content.addActor(timeoutEffect);
        // Positioned after it is added, centered under the bar at 25 left of the bar's midpoint
        // and 30 below it.
        timeoutEffect.setPosition(countdown.getX() + countdown.getWidth() / 2 - 25, countdown.getY() - 30);
    }

    /**
     * Must run before attachHeader, because sizeContent here sets the content size that
     * attachHeader reads to center the heading.
     */
    private void attachBackground() {
        backgroundImage = new Image(skin.getDrawable("SelectVariationPopupBg"));
        backgroundImage.setSize(324.72f, 434.94f);
        content.addActor(backgroundImage);

        sizeContent(backgroundImage.getWidth(), backgroundImage.getHeight());

        // A 1.5-high divider at y 70, 5 narrower than the background on each side; the shadow
        // below is placed directly on top of it.
        Image line = new Image(skin.getDrawable("whiteimg"));
        line.setSize(backgroundImage.getWidth() - 10, 1.5f);
        line.setColor(Color.valueOf("8c3808"));
        line.setPosition(
                (backgroundImage.getWidth() / 2 - line.getWidth() / 2),
                (70)
        );

        content.addActor(line);

        Image shadow = new Image(skin.getDrawable("shadow_down"));
        shadow.setColor(1, 1, 1, 0.8f);
        shadow.setSize(line.getWidth(), 24.42f);
        shadow.setPosition(line.getX(), line.getY() + line.getHeight());
        content.addActor(shadow);
    }

    private void attachButtons() {
        if (lastButtonGroup != null) lastButtonGroup.remove();
        Group buttonGroup = new Group();
        lastButtonGroup = buttonGroup;
        buttonGroup.setName("buttonGroup");
        content.addActor(buttonGroup);

        LocalizedButton bt = null;
        float offsetY = 0;


        // Takes the list size capped at maxButtons, or 0 when the response or its list is null: 4
        // variations give 4 buttons, 9 give 6.
        final int length = variations != null && variations.getVariationList() != null ? variations.getVariationList().size() > maxButtons ? maxButtons : variations.getVariationList().size() : 0;
        for (int i = 0; i < length; i++) {
            bt = GameHelper.createCustomButton("SelectVariationPopupBut", "SelectVariationPopupBut_sel", skin);
            bt.setSize(221.76f, 40.92f);
            // A null entry falls back to type 1; non-null entries are cast to Integer.
            final int varType = variations != null && variations.getVariationList() != null && variations.getVariationList().size() != 0 && variations.getVariationList().get(i) != null ? (Integer) variations.getVariationList().get(i) : 1;
            bt.setText("@###" + buttonTextFor(varType));
            // The name carries the type as text so the click listener can parse it back with
            // Integer.parseInt.
            bt.setName(varType + "");
            bt.setOffset(0, 3f);

            // Every button starts at the top slot, (length - 1) × (height + 4), and offsetY lowers
            // each later one by height + 4: with 3 buttons of 40.92, they land at 89.84, 44.92 and
            // 0, so the first variation sits on top.
            bt.setPosition(0, (length - 1) * bt.getHeight() + ((length - 1) * 4) + offsetY);

            GameState.logDebug("SelectVariationPopup : attachContent : varType = " + varType);
            bt.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("quiz_btn");
                    final int variationType = Integer.parseInt(event.getTarget().getName());

                    GameState.logDebug("SelectVariationPopup : attachContent : clicked : variationType = " + variationType + " : event.getTarget().getName() = " + event.getTarget().getName());
                    // The selection goes out as a message to whatever screen is current; tracking
                    // and close follow it.
                    GlobalData.getInstance().getCurrentScreen().postMessage("sendVariationSelectRequest", variationType);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("st1", "Variations");
                    map.put("st3", GameOverlay.getInstance().getJokerName(variationType));
                    map.put("n", "SelectedVariation");
                    TrackingUtility.sendMap(map);
                    close();
                }
            });
            buttonGroup.addActor(bt);
            offsetY -= bt.getHeight() + 4;
        }

        // no buttons when there are no variations to offer
        if (bt != null) {
            // The group height is length buttons plus 4 between each pair; it is centered on the
            // background and raised 10.
            buttonGroup.setSize(bt.getWidth(), bt.getHeight() * length + (4 * (length - 1)));

            buttonGroup.setPosition(
                    backgroundImage.getX() + backgroundImage.getWidth() / 2 - bt.getWidth() / 2,
                    backgroundImage.getY() + backgroundImage.getHeight() / 2 - buttonGroup.getHeight() / 2 + 10
            );
        }

        // Runs even when no buttons were built, so the countdown still appears for an empty list.
        attachTimers();
    }

    private void attachHeader() {
        TextLabel heading = new TextLabel();
        // Reads content size, which attachBackground already set through sizeContent.
        heading.setText("@###select_a_variation_header");
        heading.setPosition(
                (content.getWidth() - heading.getWidth()) / 2,
                content.getHeight() - heading.getHeight() * 3.50f
        );
        content.addActor(heading);
    }

    /**
     * time is the countdown length in milliseconds. Passing 0 uses the game play popup's timeout
     * instead.
     */
    public void showPopup(TemplateDetailResponse variationList, long time) {
        // The countdown length is stored before attachButtons runs, because attachTimers reads it
        // there.
        this.timeStamp = time;
        popupShown = true;
        this.variations = variationList;
        Map<String, String> map = new HashMap<String, String>();
        map.put("st1", "Variations");
        if (variationList != null) {
            map.put("st3", variationList.getTemplateID() + "");
        }
        map.put("n", "SawSelectVariations");
        // The "v" field carries the full list size, which can exceed the number of buttons shown.
        if (variationList != null && variationList.getVariationList() != null) {
            map.put("v", variationList.getVariationList().size() + "");
        }
        TrackingUtility.sendMap(map);

        attachButtons();
    }

    /**
     * Only the bar is removed here; the text timer stays until the next attachTimers call replaces
     * it.
     */
    @Override
    public void close() {
        super.close();
        if (countdown != null) countdown.remove();
        popupShown = false;
    }
}
