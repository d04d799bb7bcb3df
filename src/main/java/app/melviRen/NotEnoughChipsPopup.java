/*
 * Builds a dialog telling the player they lack chips, with a required amount and a second amount
 * in two message rows and a button that leads to buying chips. The constructor draws the frame,
 * close button, header and buy button. setup must follow, to store requiredChips and add the
 * message rows. The source string given at construction picks which tracking event the buy button
 * sends.
 */
package app.melviRen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.NumberFormatter;
import analytics2.GameState;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;

import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import java.util.HashMap;
import java.util.Map;

public class NotEnoughChipsPopup extends BasePopup {
    protected final float popupWidth = 506.88f;
    protected final float popupHeight = 289.2f;
    Image background;
    /**
     * Set by setup, and sent as the v value when the buy button is pressed for the
     * melviRenSelection source; it stays 0 if setup was never called.
     */
    private int requiredChips;
    private String source;

    public NotEnoughChipsPopup(Skin skin, String source) {
        super(skin);
        this.requiredChips = 0;
        this.source = source;
        this.buildLayout();
    }

    private void buildGetChipsButton() {
        final LocalizedButton getChipsButton = GameHelper.createCustomButton("greenbtnlong", "greenbtnlong_sel", skin);
        getChipsButton.setSize(261.36002f, 68.64f);
        // Centred horizontally: (506.88 - 261.36) / 2 = 122.76, at y 20.
        getChipsButton.setPosition((506.88f - getChipsButton.getWidth()) / 2.0f, 20.0f);
        getChipsButton.setText("@###getChipsButton");
        getChipsButton.setTooltip("Roboto-Medium_0.ttf");
        getChipsButton.setFontSize(50);
        getChipsButton.setTextLimit(GameConfig.STATE_4);
        getChipsButton.setOffset(0.0f, 1.0f);
        getChipsButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                GameHelper.playSound("button_click");
                // Turns trial mode on before dispatching BTN_BUYCHIPS to the current controller,
                // then sends a tracking event chosen by source. For any source other than the two
                // listed, the map is sent empty. The dialog then closes itself.
                GlobalData.getInstance().setTrialMode(true);
                GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYCHIPS", null);
                Map<String, Object> elseSource = new HashMap<>();
                // source must not be null here, since a switch on a null String throws
                // NullPointerException.
                switch (source) {
                    case "melviRenSelection":
                        elseSource.put("st1", "MelviRen");
                        elseSource.put("n", "ClickedBuyChips");
                        elseSource.put("v", "" + requiredChips);
                        break;
                    case "selectVariationTable":
                        elseSource.put("st1", "Variations");
                        elseSource.put("n", "StoreDisplayed");
                        elseSource.put("st3", "InsufficientChips");
                        break;
                }
                TrackingUtility.sendMap(elseSource);
                NotEnoughChipsPopup.this.close();
            }
        });
        content.addActor(getChipsButton);
    }

    private void buildCloseButton() {
        final Actor closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(78.0f, 78.0f);
        // 40% of the 78 x 78 button extends past the top-right corner: x = 460.08 and y = 242.4.
        closeButton.setPosition(506.88f - closeButton.getWidth() * 0.6f, 289.2f - closeButton.getHeight() * 0.6f);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                GameHelper.playSound("button_click");
                NotEnoughChipsPopup.this.close();
            }
        });
        content.addActor(closeButton);
    }

    private void buildHeader() {
        final TextLabel headerLabel = new TextLabel();
        headerLabel.setSize(348.0f, 28.0f);
        // x = (506.88 - 348) / 2 = 79.44 and y = 289.2 - 28 - 35 + 13 = 239.2.
        headerLabel.setPosition((506.88f - headerLabel.getWidth()) / 2.0f, 289.2f - headerLabel.getHeight() - 35.0f + 13.0f);
        headerLabel.setText("@###noLimitNotEnoughChipsHeader");
        content.addActor(headerLabel);
    }

    private void buildLayout() {
        this.sizeContent(506.88f, 289.2f);
        this.buildBackground();
        this.buildCloseButton();
        this.buildHeader();
        this.buildGetChipsButton();
    }

    private void buildBackground() {
        background = new Image(skin.getDrawable("big_popup_bg"));
        background.setSize(506.88f, 289.2f);
        this.content.addActor(background);
    }

    /**
     * Call after construction: stores requiredChips for the buy-button tracking and builds the
     * message rows around the two formatted amounts.
     */
    public void setup(final int requiredChips, final int amount) {
        this.requiredChips = requiredChips;
        this.buildMessages(amount);
    }

    /**
     * Lays out three rows: the yellow required amount followed by the first message, the second
     * message on its own, and the third message followed by the amount. Both amounts are formatted
     * with the India locale.
     */
    private void buildMessages(final int amount) {
        final Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.YELLOW);
        final Label.LabelStyle messageStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        Label requiredAmount = new Label(NumberFormatter.formatAmount(requiredChips, GameState.getIndiaLocale()), labelStyle);
        requiredAmount.setY(169.182f);
        IconLabel notEnough1 = new IconLabel("@###noLimitNotEnoughChipsMessage1", labelStyle);
        notEnough1.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        notEnough1.setAlignment(Align.center);
        notEnough1.setY(requiredAmount.getY());
        IconLabel notEnough2 = new IconLabel("@###noLimitNotEnoughChipsMessage2", messageStyle);
        notEnough2.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        notEnough2.setAlignment(Align.center);
        notEnough2.setPosition((506.88f - notEnough2.getWidth()) / 2.0f, 137.37001f);
        IconLabel notEnough3 = new IconLabel("@###noLimitNotEnoughChipsMessage3", messageStyle);
        notEnough3.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        notEnough3.setAlignment(Align.center);
        notEnough3.setY(105.55801f);

        Label chipsAmount = new Label(NumberFormatter.formatAmount(amount, GameState.getIndiaLocale()), messageStyle);
        chipsAmount.setY(notEnough3.getY());
        this.content.addActor(requiredAmount);
        this.content.addActor(notEnough1);
        this.content.addActor(notEnough2);
        this.content.addActor(notEnough3);
        this.content.addActor(chipsAmount);
        // Centres each amount-and-message pair as one unit. With widths 80 and 200, the first row
        // starts at (506.88 - 280) / 2 = 113.44 and the message starts at 193.44. In other states
        // the first amount moves 15 units right, overlapping its message by 15 while the message
        // stays put. The third row shifts 3.75 units left, and its amount overlaps the message by
        // 15.
        if (GameConfig.getState() == 0) {
            requiredAmount.setX((506.88f - (requiredAmount.getWidth() + notEnough1.getWidth())) * 0.5f);
            notEnough1.setX(requiredAmount.getX() + requiredAmount.getWidth());
            notEnough3.setX((506.88f - (notEnough3.getWidth() + chipsAmount.getWidth())) * 0.5f);
            chipsAmount.setX(notEnough3.getX() + notEnough3.getWidth());
        } else {
            requiredAmount.setX((506.88f - (requiredAmount.getWidth() + notEnough1.getWidth())) * 0.5f + 15.0f);
            notEnough1.setX(requiredAmount.getX() + requiredAmount.getWidth() - 15.0f);
            notEnough3.setX((506.88f - (notEnough3.getWidth() + chipsAmount.getWidth()) - 7.5f) * 0.5f);
            chipsAmount.setX(notEnough3.getX() + notEnough3.getWidth() - 15.0f);
        }
    }
}
