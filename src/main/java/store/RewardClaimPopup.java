/*
 * Collects an email address, a ten-digit mobile number and, for recharge products, a mobile
 * operator before a reward product is claimed. The constructor builds the fixed layout and an
 * Enter-key listener. setProduct must then be called, since it reads the okay button, error label
 * and fields, and it adds the operator dropdown only for the recharge category. The okay button
 * and the Enter key both run submitDetails. submitDetails asks validateInputs for an error code,
 * then either dispatches a sendRewardStorePurchase action with the four values and closes, or
 * shows the matching localized error above the okay button.
 */
package store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ProductDetails;
import analytics2.GameState;

import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class RewardClaimPopup extends BasePopup {
    /**
     * Doubles as a hint line: setProduct fills it with a product- or recharge-specific message,
     * and submitDetails replaces that with a validation error.
     */
    private IconLabel errorLabel;
    Image operatorBox;
    Image arrowDown;
    Image arrowUp;
    Image operatorListBg;
    Label operatorLabel;
    private ProductDetails rewardProduct;
    Image popupBg;
    private TextLabel titleLabel;
    private TextField emailField;
    IconLabel emailLabel;
    private TextField mobileField;
    IconLabel mobileLabel;
    LocalizedButton okayButton;
    protected final int popupWidth = 690;
    protected final int popupHeight = 380;
    /**
     * Codes returned by validateInputs: 0 all valid, 1 only the email is bad, 2 the mobile is bad
     * while the email is valid, 3 both are bad, 4 no operator chosen for a recharge product.
     * submitDetails maps 1 to 4 onto the userdetailserror message keys.
     */
    private final int errorNone = 0;
    private final int errorOne = 1;
    private final int errorTwo = 2;
    private final int errorThree = 3;
    private final int errorFour = 4;
    private Table operatorTable = null;
    private Group operatorGroup = null;
    List operatorNames = null;
    /**
     * Also the placeholder text in operatorLabel; validateInputs treats the operator as unchosen
     * while this field still holds this initial value.
     */
    private String selectedOperator = "Operator";
    private boolean dropdownOpen = false;
    /**
     * Products with this category id get the operator dropdown in setProduct and must have an
     * operator picked before validateInputs returns errorNone.
     */
    private final int rechargeCategoryId = 121;

    /**
     * Builds every control except the operator dropdown, which is added later because it depends
     * on the product category passed to setProduct.
     */
    public RewardClaimPopup(Skin skin) {
        super(skin);
        buildLayout();
        addKeyListener();
    }

    private void addBackground() {
        popupBg = new Image(skin.getDrawable("big_popup_bg"));
        popupBg.setSize(popupWidth, popupHeight);
        content.addActor(popupBg);
    }

    private void addCloseButton() {
        Actor card = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        card.setSize(78, 78);
        // Lets the button overhang the top-right corner: x = 690 - 39 - 20 = 631 and y = 380 -
        // 70.2 = 309.8, so its 78-pixel box ends at 709 and 387.8.
        card.setPosition(popupWidth - card.getWidth() / 2 - 20, popupHeight - card.getHeight() * 0.9f);
        card.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Dismisses any soft keyboard opened by the text fields together with the popup.
                Gdx.input.setOnscreenKeyboardVisible(false);
                close();
            }
        });
        content.addActor(card);
    }

    private void addErrorLabel() {
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        // Starts as a single space centred 25 pixels above the okay button; because the centring
        // uses the width at that moment, every later text change repositions it.
        errorLabel = new IconLabel(" ", style);
        errorLabel.setAlignment(Align.center);
        errorLabel.setText(" ");
        errorLabel.setPosition(okayButton.getX() + okayButton.getWidth() / 2 - errorLabel.getWidth() / 2, okayButton.getY() + okayButton.getHeight() + 25);
        content.addActor(errorLabel);
    }

    private void addEmailField() {
        Label.LabelStyle ls = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("C37807"));
        emailLabel = new IconLabel("@###emailid", ls);
        emailLabel.setPosition(20, popupBg.getY() + popupBg.getHeight() - emailLabel.getHeight() - 105);
        content.addActor(emailLabel);
        emailLabel.setOffset(0, 10);

        TextField.TextFieldStyle tfs = new TextField.TextFieldStyle();
        tfs.background = skin.getDrawable("enter_code_bg");
        tfs.disabledFontColor = Color.BLACK;
        tfs.font = GamePlayScreen.cardBackTexture.getFont();
        tfs.fontColor = Color.WHITE;
        tfs.cursor = skin.getDrawable("input_cursor");
        tfs.selection = skin.getDrawable("input_cursor");

        emailField = new TextField("", tfs);
        emailField.setSelection(0, 0);
        emailField.setAlignment(Align.center);

        // In config state 0 the field sits 15 pixels right of its label and is vertically centred
        // on it; any other state puts it flush against the label and 5 pixels higher.
        if (GameConfig.getState() == 0) {
            emailField.setPosition(emailLabel.getX() + emailLabel.getWidth() + 15, emailLabel.getY() + emailLabel.getHeight() / 2 - emailField.getHeight() / 2);
        } else {
            emailField.setPosition(emailLabel.getX() + emailLabel.getWidth(), (emailLabel.getY() + emailLabel.getHeight() / 2 - emailField.getHeight() / 2) + 5);
        }

        // Sizing comes after positioning, so the vertical centring above used the field's height
        // before this call, not 44.
        emailField.setSize(223, 44);
        content.addActor(emailField);
    }

    private void addTitle() {
        titleLabel = new TextLabel();
        titleLabel.setText("@###playerdetailsheader");
        titleLabel.setPosition(popupBg.getX() + popupBg.getWidth() / 2 - titleLabel.getWidth() / 2, (popupBg.getY() + popupBg.getHeight() - titleLabel.getHeight() - 40) + 7);
        titleLabel.setOffset(0, 10);
        content.addActor(titleLabel);
    }

    private void addOperatorDropdown() {
        // Display order of the dropdown; each entry becomes one clickable row.
        List operators = new ArrayList();
        operators.add("Airtel");
        operators.add("Vodafone");
        operators.add("BSNL");
        operators.add("Idea");
        operators.add("Docomo");
        operators.add("Reliance");
        operators.add("Aircel");
        operators.add("MTNL");

        operatorBox = new Image(skin.getDrawable("reward_user_details_input_bg"));
        operatorBox.setSize(223, 44);
        // Aligned with the email field's left edge, 20 pixels below it.
        operatorBox.setPosition(emailField.getX(), emailField.getY() - operatorBox.getHeight() - 20);
        content.addActor(operatorBox);
        operatorBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Gdx.input.setOnscreenKeyboardVisible(false);
                setDropdownOpen(!dropdownOpen);
            }
        });

        // The arrows and operatorLabel are untouchable, so taps on them fall through to
        // operatorBox and still toggle the list.
        arrowDown = new Image(skin.getDrawable("recharge_arrow_down"));
        arrowDown.setSize(36, 36);
        arrowDown.setPosition((operatorBox.getX() + operatorBox.getWidth()) - arrowDown.getWidth() - 2, (operatorBox.getY() + operatorBox.getHeight()) - arrowDown.getHeight() - 4);
        arrowDown.setTouchable(Touchable.disabled);
        content.addActor(arrowDown);

        // Stacked on arrowDown and hidden at first; setDropdownOpen shows exactly one of the two.
        arrowUp = new Image(skin.getDrawable("recharge_arrow_up"));
        arrowUp.setSize(36, 36);
        arrowUp.setPosition(arrowDown.getX(), arrowDown.getY());
        arrowUp.setVisible(false);
        arrowUp.setTouchable(Touchable.disabled);
        content.addActor(arrowUp);

        operatorListBg = new Image(skin.getDrawable("operator_list_bg"));
        operatorListBg.setSize(222, 167);
        // Hangs directly below the box: its top edge equals the box's bottom edge.
        operatorListBg.setPosition(operatorBox.getX(), operatorBox.getY() - operatorListBg.getHeight());
        operatorListBg.setTouchable(Touchable.disabled);
        operatorListBg.setVisible(false);
        content.addActor(operatorListBg);

        Label.LabelStyle style2 = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        operatorLabel = new Label("Operator", style2);
        operatorLabel.setPosition(operatorBox.getX() + 20, operatorBox.getY() + operatorBox.getHeight() / 2 - operatorLabel.getHeight() / 2);
        operatorLabel.setTouchable(Touchable.disabled);
        content.addActor(operatorLabel);

        // operatorGroup is added to content after the box, arrows, list background and label, so
        // the rows draw above them and are hit-tested first.
        initOperatorTable();
        operatorTable.clearChildren();

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("C37807"));
        Label row = null;
        for (int i = 0; i < operators.size(); i++) {
            // Each row is 30 high, left aligned and indented 20 pixels.
            row = new Label(" ", style);
            row.setWidth(operatorListBg.getWidth());
            row.setHeight(30);
            row.setX(20);
            row.setText((CharSequence) operators.get(i));
            row.setAlignment(Align.left);
            row.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("button_click");
                    // The listener sits on the row itself and a Label has no child actors, so the
                    // target is always the clicked row.
                    Label rowLabel = (Label) event.getTarget();
                    CharSequence text = rowLabel.getText();
                    selectedOperator = text.toString();
                    operatorLabel.setText(text);
                    // Rows can only be clicked while the list is open, so toggling here closes it.
                    setDropdownOpen(!dropdownOpen);
                }
            });

            Table table = operatorTable;
            table.add((Actor) row);
            table.row();
        }
        operatorTable.setVisible(false);
        // row stays null only when the operator list is empty, in which case the group keeps its
        // default size.
        if (row != null) {
            operatorGroup.setSize(operatorListBg.getWidth(), operatorListBg.getHeight());
        }
        operatorGroup.setPosition(operatorListBg.getX(), operatorListBg.getY());
    }

    private void addMobileField() {
        Label.LabelStyle ls = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("C37807"));
        mobileLabel = new IconLabel("@###mobileid", ls);
        // Config state 3 puts the label flush against the email field; other states leave a
        // 30-pixel gap.
        if (GameConfig.getState() == 3) {
            mobileLabel.setPosition(emailField.getX() + emailField.getWidth(), emailLabel.getY());
        } else {
            mobileLabel.setPosition(emailField.getX() + emailField.getWidth() + 30, emailLabel.getY());
        }
        content.addActor(mobileLabel);
        mobileLabel.setOffset(0, 10);

        TextField.TextFieldStyle tfs = new TextField.TextFieldStyle();
        tfs.background = skin.getDrawable("enter_code_bg");
        tfs.disabledFontColor = Color.BLACK;
        tfs.font = GamePlayScreen.cardBackTexture.getFont();
        tfs.fontColor = Color.WHITE;
        tfs.cursor = skin.getDrawable("input_cursor");
        tfs.selection = skin.getDrawable("input_cursor");

        mobileField = new TextField("", tfs);
        mobileField.setSelection(0, 0);
        mobileField.setAlignment(Align.center);
        // The digit filter and the length cap of 10 make the field hold at most ten digits;
        // validateInputs then requires exactly ten.
        mobileField.setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());
        mobileField.setMaxLength(10);


        if (GameConfig.getState() == 0) {
            mobileField.setPosition(mobileLabel.getX() + mobileLabel.getWidth() + 15, mobileLabel.getY() + mobileLabel.getHeight() / 2 - mobileField.getHeight() / 2);
        } else {
            mobileField.setPosition(mobileLabel.getX() + mobileLabel.getWidth(), (mobileLabel.getY() + mobileLabel.getHeight() / 2 - mobileField.getHeight() / 2) + 5);
        }

        mobileField.setSize(223, 44);
        content.addActor(mobileField);
    }

    /**
     * Creates the table and its holder group and passes both to
     * GameState.addScrollableTableSimple. The group, not the table, is what is added to content
     * and positioned.
     */
    private void initOperatorTable() {
        operatorTable = new Table();
        Group group = new Group();
        operatorGroup = group;
        GameState.addScrollableTableSimple(operatorTable, group);
        content.addActor(operatorGroup);
    }

    /**
     * Order matters: the title and email label read popupBg, the mobile field reads the email
     * field, the okay button reads the email field, and the error label reads the okay button.
     */
    private void buildLayout() {
        sizeContent(popupWidth, popupHeight);
        addBackground();
        addTitle();
        addCloseButton();
        addEmailField();
        addMobileField();
        addOkayButton();
        addErrorLabel();
        // Aligns the top of the content with the top of the popup; for example, a popup 720 high
        // gives content y = 720 - 380 = 340.
        content.setY(getHeight() - popupHeight);
    }

    private void addKeyListener() {
        addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == 66) { //enter key pressed
                    submitDetails();
                }
                // Returning false leaves the key unhandled, so other listeners still receive it.
                return false;
            }
        });
    }

    /**
     * Keeps dropdownOpen, the list background, the rows and the two arrow images in step.
     */
    private void setDropdownOpen(boolean value) {
        dropdownOpen = value;
        operatorListBg.setVisible(value);
        operatorTable.setVisible(value);
        if (value) {
            arrowDown.setVisible(false);
            arrowUp.setVisible(true);
            return;
        }
        arrowDown.setVisible(true);
        arrowUp.setVisible(false);
    }

    private void submitDetails() {
        GameHelper.playSound("button_click");
        int i = validateInputs(emailField.getText(), mobileField.getText());
        if (i == errorNone) {
            Map map = new HashMap();
            map.put("rewardClaimEmail", emailField.getText());
            map.put("rewardClaimMobile", mobileField.getText());
            // rewardProduct is read here and in validateInputs, so setProduct must have run before
            // the first submit.
            map.put("rewardClaimProduct", rewardProduct.getProductId());
            map.put("rewardClaimOperator", selectedOperator);
            GlobalData.getInstance().getCurrentController().dispatchAction("sendRewardStorePurchase", map);
            Gdx.input.setOnscreenKeyboardVisible(false);
            close();
        } else {
            String error = "";
            switch (i) {
                case errorOne:
                    error = "@###userdetailserror1";
                    break;
                case errorTwo:
                    error = "@###userdetailserror2";
                    break;
                case errorThree:
                    error = "@###userdetailserror3";
                    break;
                case errorFour:
                    error = "@###userdetailserror4";
                    break;
            }
            errorLabel.setText(error);
            // Packing sizes the label to the new message so the recentring below uses its real
            // width.
            errorLabel.pack();
            errorLabel.setPosition(okayButton.getX() + okayButton.getWidth() / 2 - errorLabel.getWidth() / 2, okayButton.getY() + okayButton.getHeight() + 25);
        }
    }

    private int validateInputs(String email, String mobile) {
        boolean emailValid = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$").matcher(email).matches();
        boolean mobileValid = mobile.length() == 10;
        boolean operatorValid = true;
        if (rewardProduct.getCategoryId() == rechargeCategoryId &&
                selectedOperator == "Operator") {
            operatorValid = false;
        }
        int result = errorNone;
        if (!emailValid || !mobileValid || !operatorValid) {
            // Traced case by case: both invalid gives errorThree, a valid email with a bad mobile
            // gives errorTwo, a bad email with a valid mobile gives errorOne, and both valid (so
            // only the operator failed) gives errorNone.
            result = (emailValid || mobileValid) ? !mobileValid ? errorTwo : emailValid ? errorNone : errorOne : errorThree;
            // An unchosen operator overrides whatever the email and mobile checks produced.
            if (!operatorValid) {
                result = errorFour;
            }
        }
        return result;
    }

    protected void addOkayButton() {
        okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayButton.setSize(170, 81);
        // Starts centred under the email field, 0.3 of its own height (24.3 pixels) above the
        // bottom; setProduct moves it again.
        okayButton.setPosition(emailField.getX() + emailField.getWidth() / 2 - okayButton.getWidth() / 2, okayButton.getHeight() * 0.3f);
        okayButton.setOffset(0, 5);
        okayButton.setText("@###okay_button");
        okayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                submitDetails();

            }
        });
        content.addActor(okayButton);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Polls the key each frame rather than listening for an event, so the popup closes on any
        // frame in which BACK is down.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK))
            close();
    }

    public void setProduct(ProductDetails details) {
        rewardProduct = details;
        // Recharge products add the dropdown and align the okay button with the mobile field.
        // Others centre the button on the background. In both cases the hint sits 40 pixels above
        // the button.
        if (rewardProduct.getCategoryId() == rechargeCategoryId) {
            addOperatorDropdown();
            okayButton.setPosition(mobileField.getX(), okayButton.getHeight() * 0.3f);
            errorLabel.setText("@###playerdetailsrecharge");
            errorLabel.setPosition(okayButton.getX() + okayButton.getWidth() / 2 - errorLabel.getWidth() / 2, okayButton.getY() + okayButton.getHeight() + 40);
            return;
        }
        okayButton.setPosition(popupBg.getX() + popupBg.getWidth() / 2 - okayButton.getWidth() / 2, okayButton.getHeight() * 0.3f);
        errorLabel.setText("@###playerdetailsproduct");
        errorLabel.setPosition(popupBg.getX() + popupBg.getWidth() / 2 - errorLabel.getWidth() / 2, okayButton.getY() + okayButton.getHeight() + 40);
    }
}
