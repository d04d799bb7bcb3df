/*
 * Runs a four-stage popup where the player types a scratch-card code, waits while it is checked,
 * and then sees the chips won or a retry prompt. The constructor builds every actor once, hidden
 * and laid out against popupBackground. showStage then hides them all and shows the set for one
 * stage. The enter and fail buttons check the code locally, send "sendScratchCardRequest" to the
 * current controller and switch to VALIDATE, and handleResponse later turns the server status into
 * SUCCESS or FAILURE. The loader's spin tween lives in the shared TweenManager, and hideAll kills
 * it along with the one chip icon created at runtime.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

import java.util.Map;

public class ScratchCardPopup extends BasePopup {
    private IconLabel successLabel;
    private IconLabel chipsLabel;
    private Image chipsBackground;
    private IconLabel errorLabel;
    private Image errorBackground;
    private IconLabel failureLabel;
    private TextLabel enterCodeMessage;
    private TextLabel validatingMessage;
    private TextLabel successMessage;
    private TextLabel failMessage;
    private IconLabel checkingLabel;
    private Image loaderImage;
    private Image popupBackground;
    private Button closeButton;
    private IconLabel titleLabel;
    private TextField codeField;
    private LocalizedButton enterButton;
    LocalizedButton failButton;
    private LocalizedButton okayButton;
    private IconLabel feedbackLabel;
    /**
     * Set to the field's text when showError clears the field and when the FAILURE stage is shown.
     */
    private String lastEnteredCode = "";
    /**
     * The chip icon added for the current SUCCESS stage, or null when none is on screen; hideAll
     * removes it and resets this to null.
     */
    private Actor chipIconImage = null;

    /**
     * Each value names one screen state; showStage maps it to the set of actors that become
     * visible.
     */
    public enum Stage2 {
        ENTER_CODE,
        VALIDATE,
        SUCCESS,
        FAILURE
    }

    private final int firstStep = 1;
    private final int secondStep = 2;
    /**
     * The tween manager passed to the constructor; stopLoader dereferences it, so it must be set
     * by initLoader before any stage is shown.
     */
    private TweenManager actionQueue = null;

    /**
     * The init order matters because several actors are placed relative to others. The title must
     * exist before the code field, the feedback label before the success label, and the okay
     * button before the chips background.
     */
    public ScratchCardPopup(Skin skin, TweenManager tweenManager) {
        super(skin);
        initPopupBackground();
        initCloseButton();
        initCodeMessages();
        initTitleLabel();
        initCodeField();
        initEnterButton();
        initErrorBackground();
        initErrorLabel();
        initFailButton();
        initFailureLabel();
        initOkayButton();
        initFeedbackLabel();
        initSuccessLabel();
        initChipsIcon();
        initCheckingLabel();
        initLoader(tweenManager);
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        // Lifts the whole content group 155 units above the popup's own Y after sizing it to the
        // background.
        content.setY(this.getY()+155);
    }

    private void initSuccessLabel() {
        // Uses the same font and orange colour as the title, so the success line matches the
        // header.
        Label.LabelStyle successStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("fa6d0b"));
        successLabel = new IconLabel("", successStyle);
        successLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        content.addActor(successLabel);
        successLabel.setText("@###scratch_code_success");
        // pack gives the label its text width before that width is used to centre it.
        successLabel.pack();
        // Sits 5 units below feedbackLabel, which initFeedbackLabel must already have placed;
        // horizontally centred, e.g. x = 253.44 - width/2 with the 506.88-wide background at x 0.
        successLabel.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 - successLabel.getWidth() / 2,
                feedbackLabel.getY() - successLabel.getHeight() - 5
        );
        successLabel.setVisible(false);
    }

    private void initPopupBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        // Every other actor's position is derived from this size, so changing it moves the whole
        // layout.
        popupBackground.setSize(506.88f, 289.2f);
        content.addActor(popupBackground);
    }

    private void initCloseButton() {
        closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(78f, 78f);
        // Only 60% of the button lies inside the corner: x = 506.88 - 78*0.6 = 460.08, so 31.2
        // units stick out past the right edge, and likewise at the top (y = 242.4).
        closeButton.setPosition(
                popupBackground.getX() + popupBackground.getWidth() - closeButton.getWidth() * .6f,
                popupBackground.getY() + popupBackground.getHeight() - closeButton.getHeight() * .6f
        );
        content.addActor(closeButton);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Touches from any pointer other than the first are ignored, so a second finger
                // cannot close the popup.
                if (event.getPointer() > 0) {
                    return;
                }
                // hideAll runs before close so the loader tween is killed and the chip icon
                // removed while the popup is still attached.
                hideAll();
                GameHelper.playSound("button_click");
                Gdx.input.setOnscreenKeyboardVisible(false);
                close();
            }
        });
    }

    private void initFeedbackLabel() {
        Label.LabelStyle feedbackStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
        feedbackLabel = new IconLabel("", feedbackStyle);
        feedbackLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        content.addActor(feedbackLabel);
        feedbackLabel.setText("@###scratch_code_success_feedback");
        feedbackLabel.pack();
        feedbackLabel.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 - feedbackLabel.getWidth() / 2,
                popupBackground.getY() + popupBackground.getHeight() / 2 + feedbackLabel.getHeight() - 3
        );
        feedbackLabel.setVisible(false);
    }

    private void initChipsIcon() {
        chipsBackground = new Image(skin.getDrawable("chips_earned_bg"));
        chipsBackground.setSize(271, 61);
        chipsBackground.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 - chipsBackground.getWidth() / 2,
                okayButton.getY() + okayButton.getHeight() + 10
        );
        content.addActor(chipsBackground);
        chipsBackground.setVisible(false);

        Label.LabelStyle chipsStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
        // Starts empty; showStage fills it with the chip count in the SUCCESS stage.
        chipsLabel = new IconLabel("", chipsStyle);
        chipsLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        content.addActor(chipsLabel);
        chipsLabel.setVisible(false);
    }

    private void initEnterButton() {
        enterButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        enterButton.setSize(170f, 81f);
        content.addActor(enterButton);
        enterButton.setText("@###codenewEnter");
        // Offset nudges the button text by 5 units vertically inside the button.
        enterButton.setOffset(0,5);
        enterButton.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 - enterButton.getWidth() / 2,
                popupBackground.getY() - enterButton.getHeight() / 5
        );
        enterButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameHelper.playSound("button_click");
                String code = codeField.getText();
                code = validateCode(code);
                // Only a code that passes validateCode is sent; otherwise validateCode has already
                // shown the error and the popup stays on ENTER_CODE.
                if (code != "") {
                    GlobalData.getInstance().getCurrentController().dispatchAction("sendScratchCardRequest", code);
                    // Switches to the checking screen, which stays up until handleResponse
                    // receives a status of 1 or 2.
                    showStage(Stage2.VALIDATE, null);
                }
                return false;
            }
        });
        enterButton.setVisible(false);
    }

    private void initTitleLabel() {
        Label.LabelStyle titleStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("fa6d0b"));
        titleLabel = new IconLabel("", titleStyle);
        titleLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        content.addActor(titleLabel);
        titleLabel.setText("@###scratch_card_popup");
        // Fixed left x of 35; y is 20 above the background's middle (144.6 + 20 = 164.6), and the
        // code field is placed relative to this.
        titleLabel.setPosition(
                35,
                popupBackground.getY() + popupBackground.getHeight() / 2 + 20
        );
        titleLabel.setOffset(0,-8);
        titleLabel.pack();
        titleLabel.setVisible(false);
    }

    private void initErrorLabel() {
        // Uses the separate error font and a red-orange colour; the text is supplied later by
        // showError.
        Label.LabelStyle errorStyle = new Label.LabelStyle(GamePlayScreen.errorFont.getFont(), Color.valueOf("ff4201"));
        errorLabel = new IconLabel("", errorStyle);
        errorLabel.setFontSize(GamePlayScreen.errorFont.getSize());
        errorLabel.setAlignment(Align.center);
        content.addActor(errorLabel);
        errorLabel.setVisible(false);
    }

    private void initFailureLabel() {
        Label.LabelStyle errorStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("fa6d0b"));
        failureLabel = new IconLabel("", errorStyle);
        failureLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        // Centred alignment matters once the FAILURE stage gives this label a fixed 450 width with
        // wrapping.
        failureLabel.setAlignment(Align.center);
        content.addActor(failureLabel);
        failureLabel.setVisible(false);
    }

    /**
     * Builds four header messages at the same spot, of which showStage shows at most one per
     * stage.
     */
    private void initCodeMessages() {
        enterCodeMessage = new TextLabel();
        enterCodeMessage.setSize(205, 33);
        enterCodeMessage.setText("@###code_entercode");
        // Each y is round(289.2 - 289.2/4.5) = round(224.93) = 225, near the top of the
        // background; x is centred and rounded to whole units.
        enterCodeMessage.setPosition(Math.round(popupBackground.getX() + popupBackground.getWidth() / 2 - enterCodeMessage.getWidth() / 2),
                Math.round(popupBackground.getY() + popupBackground.getHeight() - popupBackground.getHeight() / 4.5));
        enterCodeMessage.setOffset(0,5);
        content.addActor(enterCodeMessage);
        enterCodeMessage.setVisible(false);

        validatingMessage = new TextLabel();
        validatingMessage.setSize(195, 39);
        validatingMessage.setText("@###code_validating");
        validatingMessage.setPosition(Math.round(popupBackground.getX() + popupBackground.getWidth() / 2 - validatingMessage.getWidth() / 2),
                Math.round(popupBackground.getY() + popupBackground.getHeight() - popupBackground.getHeight() / 4.5));
        validatingMessage.setOffset(0,5);
        content.addActor(validatingMessage);
        validatingMessage.setVisible(false);

        successMessage = new TextLabel();
        successMessage.setSize(267, 34);
        successMessage.setText("@###code_success");
        successMessage.setPosition(Math.round(popupBackground.getX() + popupBackground.getWidth() / 2 - successMessage.getWidth() / 2),
                Math.round(popupBackground.getY() + popupBackground.getHeight() - popupBackground.getHeight() / 4.5));
        successMessage.setOffset(0,5);
        content.addActor(successMessage);
        successMessage.setVisible(false);

        failMessage = new TextLabel();
        failMessage.setSize(238,33);
        failMessage.setText("@###code_fail");
        failMessage.setPosition(Math.round(popupBackground.getX() + popupBackground.getWidth() / 2 - failMessage.getWidth() / 2),
                Math.round(popupBackground.getY() + popupBackground.getHeight() - popupBackground.getHeight() / 4.5));
        failMessage.setOffset(0,5);
        content.addActor(failMessage);
        failMessage.setVisible(false);
    }

    private void initCodeField() {
        TextField.TextFieldStyle codeFieldStyle = new TextField.TextFieldStyle();
        codeFieldStyle.background = skin.getDrawable("enter_code_bg");
        codeFieldStyle.disabledFontColor = Color.BLACK;
        codeFieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
        codeFieldStyle.fontColor = Color.WHITE;
        codeFieldStyle.cursor = skin.getDrawable("input_cursor");
        // The selection highlight reuses the cursor drawable.
        codeFieldStyle.selection = skin.getDrawable("input_cursor");

        codeField = new TextField("", codeFieldStyle);
        // A cap of 10 matches the exact length that validateCode demands, so the field can never
        // hold an over-long code.
        codeField.setMaxLength(10);
        codeField.setSelection(0, 0);
        codeField.setAlignment(Align.center);
        // Placed 15 units right of centre (x = 268.44), beside the title at the same height;
        // ENTER_CODE re-applies this position because FAILURE moves the field.
        codeField.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 + 15,
                titleLabel.getY() - titleLabel.getHeight() / 2 + 5
        );
        codeField.setSize(165, 53);

        content.addActor(codeField);
        codeField.setVisible(false);
    }

    private void initOkayButton() {
        okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayButton.setOffset(0,5);
        okayButton.setText("@###okay_button");
        okayButton.setSize(177, 87);
        content.addActor(okayButton);
        okayButton.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 - okayButton.getWidth() / 2,
                popupBackground.getY() - okayButton.getHeight() / 5
        );
        // Leaves the flow entirely: closes the popup, clears screens through GameState and asks
        // the controller to restore the HUD buttons.
        okayButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                close();
                GameState.clearScreens();
                GlobalData.getInstance().getCurrentController().dispatchAction("restoreAllHudButtons", null);
                return false;
            }
        });
        okayButton.setVisible(false);
    }

    private void initFailButton() {
        failButton = GameHelper.createCustomButton("greenbtnlong", "greenbtnlong_sel", skin);
        // The long button shares the enter button's bottom-overlap rule: y = -68.64/5 = -13.728.
        failButton.setSize(261.36002f,68.64f);
        failButton.setText("@###transactionfailbutton");
        failButton.setOffset(0,1);
        content.addActor(failButton);
        failButton.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 - failButton.getWidth() / 2,
                popupBackground.getY() - failButton.getHeight() / 5
        );
        failButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameHelper.playSound("button_click");
                String code = codeField.getText();
                code = validateCode(code);
                if (code != "") {
                    GlobalData.getInstance().getCurrentController().dispatchAction("sendScratchCardRequest", code);
                    showStage(Stage2.VALIDATE, null);
                }
                return false;
            }
        });
        failButton.setVisible(false);
    }

    private void initCheckingLabel() {
        Label.LabelStyle checkingStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
        checkingLabel = new IconLabel("", checkingStyle);
        checkingLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        content.addActor(checkingLabel);
        checkingLabel.setText("@###checking_with_server");
        checkingLabel.pack();
        checkingLabel.setPosition(
                popupBackground.getX() + popupBackground.getWidth() / 2 - checkingLabel.getWidth() / 2,
                popupBackground.getY() + popupBackground.getHeight() / 2 + Math.round(popupBackground.getHeight() / 15)
        );
        checkingLabel.setVisible(false);
    }

    private void initErrorBackground() {
        errorBackground = new Image(skin.getDrawable("validation_error_bg"));
        // The width here is only a starting value; showError resizes it to the error text each
        // time.
        errorBackground.setSize(243, 30);
        content.addActor(errorBackground);
        errorBackground.setVisible(false);
    }

    private void initLoader(TweenManager tweenManager) {
        // Keeps the manager so that startLoader and stopLoader add and kill tweens on the same
        // instance.
        actionQueue = tweenManager;
        loaderImage = new Image(skin.getDrawable("roundloader"));
        loaderImage.setSize(88, 88);
        // A centred origin makes the rotation tween spin the image in place rather than around its
        // corner.
        loaderImage.setOrigin(loaderImage.getWidth() / 2,
                loaderImage.getHeight() / 2);
        // Centred horizontally, with its bottom at 44 + 25 = 69, below the checking text.
        loaderImage.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - loaderImage.getWidth() / 2,
                popupBackground.getY() + loaderImage.getHeight() / 2 + 25);
        content.addActor(loaderImage);
        loaderImage.setVisible(false);
    }

    private void stopLoader() {
        if(loaderImage != null) {
            loaderImage.setVisible(false);
            // Killing the target stops the manager from rotating the image any further; the
            // containsTarget check skips the kill when no tween was started.
            if (actionQueue.containsTarget(loaderImage))
                actionQueue.killTarget(loaderImage);
        }
    }

    /**
     * Called first by showStage and by every close path, so each stage starts from a blank popup.
     */
    private void hideAll() {
        titleLabel.setVisible(false);
        codeField.setVisible(false);
        errorLabel.setVisible(false);
        enterButton.setVisible(false);
        checkingLabel.setVisible(false);
        failButton.setVisible(false);
        failureLabel.setVisible(false);
        errorBackground.setVisible(false);
        okayButton.setVisible(false);
        feedbackLabel.setVisible(false);
        successLabel.setVisible(false);
        chipsLabel.setVisible(false);
        chipsBackground.setVisible(false);
        enterCodeMessage.setVisible(false);
        validatingMessage.setVisible(false);
        successMessage.setVisible(false);
        failMessage.setVisible(false);
        // addChipIcon creates a new actor on each success, so removing the old one here keeps
        // icons from stacking.
        if (chipIconImage != null) {
            chipIconImage.remove();
            chipIconImage = null;
        }
        stopLoader();
    }

    private void addChipIcon(int chipType) {
        Actor chipIcon;
        // Chip type 1 gets the "successful_chip" image; any other value gets "u_chip_icon".
        if (chipType == 1)
            chipIcon = new Image(skin.getDrawable("successful_chip"));
        else
            chipIcon = new Image(skin.getDrawable("u_chip_icon"));

        chipIcon.setSize(53, 53);
        // x follows the chips strip (117.94 + 9 = 126.94), but y is fixed from heights alone: 30.5
        // + 26.5 + 25 = 82.
        chipIcon.setPosition(chipsBackground.getX() + 9, chipsBackground.getHeight() / 2 + chipIcon.getHeight() / 2 + 25);
        content.addActor(chipIcon);
        chipIconImage = chipIcon;
    }

    private void showError(String error) {
        errorLabel.setText(error);
        errorLabel.pack();
        // Right-aligns the error 10 units past the field's right edge and places it 10 units below
        // the field.
        errorLabel.setPosition(
                codeField.getX() + codeField.getWidth() - errorLabel.getWidth() + 10,
                codeField.getY() - errorLabel.getHeight() - 10
        );
        // The background pads the text by 20 on each side and is centred on the label in both
        // directions.
        errorBackground.setSize(errorLabel.getWidth() + 40, 30);
        errorBackground.setPosition(
                errorLabel.getX() + errorLabel.getWidth() / 2 - errorBackground.getWidth() / 2,
                errorLabel.getY() + errorLabel.getHeight() / 2 - errorBackground.getHeight() / 2
        );
        errorLabel.setVisible(true);
        errorBackground.setVisible(true);

        // Hides the FAILURE text so only one message is visible at a time.
        failureLabel.setVisible(false);

        lastEnteredCode = codeField.getText();
        // Clears the field after saving its text, so the player retypes from empty.
        codeField.setText("");
    }

    private void startLoader(float duration) {
        if(loaderImage != null) {
            loaderImage.setVisible(true);
            // Resetting to 0 makes each turn run from 0 to -360; with the duration of 1 that
            // VALIDATE passes, one turn takes 3 seconds, repeated with no delay.
            loaderImage.setRotation(0);
            // Endless counter-clockwise spin of the loader image
            Tween.to(loaderImage, 4, duration * 3).ease(TweenEquations.easeNone).repeat(-1, 0f).target(-360f).start(actionQueue);
        }
    }

    // Returns the code if it has 10 alphanumeric characters and is not only digits; otherwise shows the error and returns "".
    private String validateCode(String code) {
        // Empty input shows the error and is returned unchanged. For example "ABCDE12345" passes,
        // "1234567890" fails as all digits, and "ABC-DE1234" fails on the dash.
        if (code == "")
            showError("@###scratch_card_error_text");
        else {
            if (code.length() != 10 || !code.matches("[a-zA-Z0-9]*") || code.matches("[0-9]*")) {
                showError("@###scratch_card_error_text");
                code = "";
            }
        }
        return code;
    }

    public void showStage(Stage2 currentStage, Map dataMap) {
        // Clearing first means a stage never inherits actors, the loader tween or the chip icon
        // from the previous one.
        hideAll();
        switch (currentStage) {
            case ENTER_CODE:
                titleLabel.setVisible(true);
                codeField.setPosition(
                        popupBackground.getX() + popupBackground.getWidth() / 2 + 15,
                        titleLabel.getY() - titleLabel.getHeight() / 2 + 5
                );
                codeField.setVisible(true);
                enterButton.setVisible(true);
                enterCodeMessage.setVisible(true);
                break;
            case VALIDATE:
                checkingLabel.setVisible(true);
                validatingMessage.setVisible(true);

                startLoader(1f);
                break;
            case SUCCESS:
                successMessage.setVisible(true);
                okayButton.setVisible(true);
                feedbackLabel.setVisible(true);
                successLabel.setVisible(true);

                if (dataMap != null) {
                    // Both values must be numeric strings; a missing key or non-numeric text makes
                    // the parse throw before anything in this branch is shown.
                    long chips = Long.parseLong((String) dataMap.get("scratchCardResponseChips"));
                    int chipType = Integer.parseInt((String) dataMap.get("scratchCardResponseChipType"));

                    chipsBackground.setVisible(true);
                    chipsLabel.setText("" + chips);
                    chipsLabel.pack();
                    chipsLabel.setPosition(
                            chipsBackground.getX() + chipsBackground.getWidth() / 2 - chipsLabel.getWidth() / 2 + 20,
                            chipsBackground.getY() + 5
                    );
                    chipsLabel.setVisible(true);

                    // Added after the strip is shown, on top of it at the left.
                    addChipIcon(chipType);
                }

                // Runs with or without data and re-centres the label vertically with a +10 x
                // shift, overriding the position set above; without data the label keeps its
                // previous text.
                chipsBackground.setVisible(true);
                chipsLabel.pack();
                chipsLabel.setPosition(
                        chipsBackground.getX() + chipsBackground.getWidth() / 2 - chipsLabel.getWidth() / 2 + 10,
                        chipsBackground.getY() + chipsBackground.getHeight() / 2 - chipsLabel.getHeight() / 2
                );
                chipsLabel.setVisible(true);
                break;
            case FAILURE:
                failMessage.setVisible(true);

                // Keeps the failed code in the field so the fail button can resend it after
                // editing.
                lastEnteredCode = codeField.getText();
                codeField.setText(lastEnteredCode);
                // Moves the field to the centre (x = 253.44 - 82.5 = 170.94), which is why
                // ENTER_CODE has to move it back.
                codeField.setPosition(
                        popupBackground.getX() + popupBackground.getWidth() / 2  - codeField.getWidth() / 2,
                        popupBackground.getY() + popupBackground.getHeight() - popupBackground.getHeight() / 2 + 10
                );
                codeField.setVisible(true);

                // A fixed 450 width with wrapping lets long error text break over lines; centred,
                // this gives x = 253.44 - 225 = 28.44.
                failureLabel.setWidth(450f);
                failureLabel.setWrap(true);
                // Without data the label keeps whatever text it had before.
                if (dataMap != null) {
                    failureLabel.setText("@###scratch_card_error_text");
                }
                failureLabel.setPosition(
                        popupBackground.getX() + popupBackground.getWidth() / 2  - failureLabel.getWidth() / 2,
                        failButton.getY() + failButton.getHeight() + 50
                );
                failureLabel.setVisible(true);
                failButton.setVisible(true);
                break;
        }
    }

    public void handleResponse(Map dataMap) {
        String responseStatus = (String) dataMap.get("scratchCardResponseStatus");
        // The status arrives as text and is parsed to an int; 1 means success, 2 failure, and any
        // other value leaves the popup in VALIDATE with the loader still spinning.
        int status = Integer.parseInt(responseStatus);
        switch (status) {
            case 1:
                showStage(Stage2.SUCCESS, dataMap);
                break;
            case 2:
                showStage(Stage2.FAILURE, dataMap);
                break;
            default: break;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Polled every frame after the parent's act, so the back key closes the popup the same way
        // as the close button, without the click sound.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            hideAll();
            Gdx.input.setOnscreenKeyboardVisible(false);
            close();
        }
    }
}
