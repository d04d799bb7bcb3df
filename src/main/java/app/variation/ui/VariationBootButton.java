/*
 * Builds one selectable table option: a Button with a limit-type label, chip stack image, ante
 * amount label and a lock icon drawn over it. build attaches them in an order that matters, since
 * the button is placed first and the others are positioned from it, and the count label is
 * positioned from the chip stack. Only the Button carries the click listener; the overlays are
 * made untouchable, and a click forwards the template to the owning popup's onOptionSelected.
 */
package app.variation.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.NumberFormatter;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.TemplateDetailResponse;
import app.ui.TextLabel;

public class VariationBootButton extends Group {

    private Skin skin = null;
    private SelectVariationTablePopup popup = null;

    private Button button;
    private Image chipStack;
    private TemplateDetailResponse template;
    /**
     * Holds the template's ante, set in attachCountLabel.
     */
    private int count = 0;
    private int limit = 1;

    /**
     * Created before the constructor body runs, but it reads popup and template only when clicked,
     * after both are assigned.
     */
    InputListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            playClickSound("button_click");
            popup.onOptionSelected(template);
        }
    };

    private TextLabel limitLabel = null;
    private Label countLabel = null;
    private Image lockIcon = null;
    private boolean showLock;

    public VariationBootButton(Skin skin, SelectVariationTablePopup popup, TemplateDetailResponse template, boolean eligible) {
        this.skin = skin;
        this.popup = popup;
        this.template = template;
        // The lock shows when the template is not eligible.
        this.showLock = !eligible;
        build();
    }

    private void attachLimitLabel() {
        limitLabel = new TextLabel();

        // A fixed-limit value of exactly 1 picks the fixed-limit key; any other value picks the
        // no-limit key.
        String suffix = template.getFixedLimit() == 1 ? "variation_fixed_limit_txt" : "variation_nolimit_txt";
        limitLabel.setText("@###" + suffix);
        limitLabel.setTouchable(Touchable.disabled);
        limitLabel.setPosition(
                button.getX() + button.getWidth() / 2 - limitLabel.getWidth() / 2 - 2,
                button.getY() + button.getHeight() / 2 - limitLabel.getHeight() / 2 + 20
        );

        addActor(limitLabel);
    }

    private void attachButton() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = skin.getDrawable("bootSelectionBut");
        buttonStyle.down = skin.getDrawable("bootSelectionBut_sel");

        button = new Button();
        button.setStyle(buttonStyle);
        button.setName("variationTableButton");
        button.setSize(106.26f, 100.98f);
        button.setPosition(
                0,
                0
        );
        button.addListener(clickListener);
        addActor(button);
        // The group takes the button's size, which the popup uses to space and center the row.
        setSize(button.getWidth(), button.getHeight());
    }

    private void attachCountLabel() {
        count = template.getAnte();
        // Amounts above 9999 use the compact format, so 9999 is shown in full but 10000 is
        // compacted.
        String countStr = count > 9999 ? NumberFormatter.formatCompact((count), 2, 4) : NumberFormatter.formatAmount(count, GameState.getIndiaLocale());

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(), Color.WHITE);
        // The same test-mode condition also moves the chip stack 5 further left in
        // attachChipStack.
        if (GameConfig.isTestMode && !GlobalData.getInstance().isEnabled()) {
            labelStyle = new Label.LabelStyle(GamePlayScreen.tipPanel.getFont(), Color.WHITE);
        }
        countLabel = new Label(countStr, labelStyle);
        countLabel.setAlignment(Align.center);
        countLabel.setTouchable(Touchable.disabled);
        // pack sizes the label to its text before its height is used to center it beside the chip
        // stack.
        countLabel.pack();
        countLabel.setPosition(
                chipStack.getX() + chipStack.getWidth() + 3,
                chipStack.getY() + chipStack.getHeight() / 2 - countLabel.getHeight() / 2 + 2
        );
        addActor(countLabel);
    }

    private void attachChipStack() {
        chipStack = new Image(skin.getDrawable("bootSelectionChipStack1"));
        chipStack.setSize(26.5f, 26.5f);
        chipStack.setTouchable(Touchable.disabled);
        chipStack.setPosition(
                button.getX() + 10,
                button.getY() + 20
        );

        if (GameConfig.isTestMode && !GlobalData.getInstance().isEnabled()) {
            chipStack.setPosition(
                    button.getX() + 5,
                    button.getY() + 20
            );
        }

        addActor(chipStack);
    }

    private void attachLock() {
        lockIcon = new Image(skin.getDrawable("bootSelectionButLock"));
        lockIcon.setSize(23.76f, 32.34f);
        lockIcon.setTouchable(Touchable.disabled);
        // Aligned to the button's right edge, with its top 10 above the button's top.
        lockIcon.setPosition(
                button.getX() + button.getWidth() - lockIcon.getWidth(),
                button.getY() + button.getHeight() - lockIcon.getHeight() + 10
        );
        // Always created and added; eligibility only decides whether it is visible.
        lockIcon.setVisible(showLock);
        addActor(lockIcon);
    }

    private void build() {

        attachButton();
        attachLimitLabel();
        attachChipStack();
        attachCountLabel();
        attachLock();
    }

    /**
     * Plays the sound only while GameHelper.soundMuted is false.
     */
    private void playClickSound(String soundName) {
        if (!GameHelper.soundMuted) {
            GameHelper.playSound(soundName);
        }
    }

}
