/*
 * A popup that collects an email and a 10-digit mobile number for claiming a reward. buildLayout
 * creates the pieces in an order their positions depend on: background before header and fields,
 * email field before mobile field, and okay button before message label. The okay button and the
 * Enter key both run submit, which validates the two fields. On success submit dispatches them to
 * the current controller and closes; otherwise it shows an error above the button. The close
 * button and the Back key close the popup without sending anything.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class RewardDetailsDialog extends BasePopup
{
    Image popupBg;
    protected final float popupWidth;
    protected final float popupHeight;
    private IconLabel messageLabel;
    private TextLabel headerLabel;
    private TextField emailField;
    private TextField mobileField;
    LocalizedButton okayButton;
    IconLabel emailLabel;
    IconLabel mobileLabel;

    /**
     * Codes returned by validateInput, which submit maps to error messages.
     */
    private final int RESULT_OK = 0;
    private final int RESULT_INVALID_EMAIL = 1;
    private final int RESULT_INVALID_MOBILE= 2;
    private final int RESULT_INVALID_BOTH = 3;

    public RewardDetailsDialog(Skin skin)
    {
        super(skin);
        // Fixed popup size. buildLayout reads these values, so they are set before it runs.
        popupWidth = 607.2f;
        popupHeight = 310;
        buildLayout();
        addEnterKeyListener();
    }

    private void addMessageLabel()
    {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        messageLabel = new IconLabel(" ", labelStyle);
        messageLabel.setAlignment(Align.center);
        messageLabel.setText(" ");
        // Starts as a blank label centred 25 px above the okay button. submit repacks and moves it
        // whenever an error text is set.
        messageLabel.setPosition(okayButton.getX() + okayButton.getWidth()/2 - messageLabel.getWidth()/2
                ,okayButton.getY() + okayButton.getHeight() + 25);
        content.addActor(messageLabel);
    }

    private void addEmailField() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("e9e719"));
        emailLabel = new IconLabel("@###adhoc_emailid",labelStyle);
        // popupBg keeps its default y of 0 and is 310 high, so this label sits at y 155.
        // addMobileField places its own label 50 px lower.
        emailLabel.setPosition(160, popupBg.getY() + popupBg.getHeight() - 155);
        content.addActor(emailLabel);

        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.background = skin.getDrawable("reward_user_details_input_bg");
        textFieldStyle.disabledFontColor = Color.BLACK;
        textFieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.cursor = skin.getDrawable("input_cursor");
        textFieldStyle.selection = skin.getDrawable("input_cursor");

        emailField = new TextField("", textFieldStyle);
        emailField.setSelection(0,0);
        emailField.setAlignment(Align.center);
        // The field's y is 7 below its label, which gives 148 for a label at 155.
        emailField.setPosition((content.getWidth()/2) - 15, emailLabel.getY() - 7);
        emailField.setSize(223, 44);

        content.addActor(emailField);
    }

    private void addHeader()
    {
        headerLabel = new TextLabel();
        headerLabel.setText("@###playerdetailsheader");
        headerLabel.setPosition(popupBg.getX() + popupBg.getWidth()/2 - headerLabel.getWidth()/2,
                popupBg.getY() + popupBg.getHeight() - headerLabel.getHeight() - 60 + 13 + 7);
        headerLabel.setOffset(0, 10);
        content.addActor(headerLabel);
    }

    private void addMobileField()
    {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("e9e719"));
        mobileLabel = new IconLabel("@###adhoc_mobileid",labelStyle);
        mobileLabel.setPosition(emailLabel.getX(), emailLabel.getY() - 50);
        content.addActor(mobileLabel);

        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.background = skin.getDrawable("reward_user_details_input_bg");
        textFieldStyle.disabledFontColor = Color.BLACK;
        textFieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.cursor = skin.getDrawable("input_cursor");
        textFieldStyle.selection = skin.getDrawable("input_cursor");

        mobileField = new TextField("", textFieldStyle);
        mobileField.setSelection(0,0);
        mobileField.setAlignment(Align.center);
        // Only digits are accepted, and at most 10 of them, matching the exact-length check in
        // validateInput.
        mobileField.setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());
        mobileField.setMaxLength(10);
        // The y is measured from the email label: 155 - 60 = 95.
        mobileField.setPosition(emailField.getX(), emailLabel.getY() - 60);
        mobileField.setSize(223, 44);
        content.addActor(mobileField);
    }

    private void buildLayout()
    {
        sizeContent(popupWidth, popupHeight);
        addBackground();
        addHeader();
        addCloseButton();
        addEmailField();
        addMobileField();
        addOkayButton();
        addMessageLabel();
        // Puts the content's top edge 20 px below the popup's top.
        content.setY(getHeight() - popupHeight - 20);
    }

    private void addEnterKeyListener() {
        addListener(new InputListener()
        {
            @Override
            public boolean keyUp(InputEvent event, int keycode)
            {
                if (keycode == Input.Keys.ENTER)
                {
                    submit();
                }
                // Returning false leaves the key event not marked as handled.
                return false;
            }
        });
    }

    /**
     * Reads both fields, validates them, and either sends them or shows the matching error. On
     * success the map is dispatched as sendAdhocPlayerDetails, the on-screen keyboard is hidden,
     * and the popup closes.
     */
    private void submit() {
        GameHelper.playSound("button_click");
        String email = emailField.getText();
        String mobile = mobileField.getText();

        int validation = validateInput(email, mobile);
        if (validation == RESULT_OK)
        {
            Map<String, String> data = new HashMap<String, String>();
            data.put("rewardClaimEmail", emailField.getText());
            data.put("rewardClaimMobile", mobileField.getText());
            GlobalData.getInstance().getCurrentController().dispatchAction("sendAdhocPlayerDetails", data);
            Gdx.input.setOnscreenKeyboardVisible(false);
            close();
        }
        else
        {
            String message = "";
            if (validation == RESULT_INVALID_EMAIL)
                message = "@###userdetailserror1";
            else if (validation == RESULT_INVALID_MOBILE)
                message = "@###userdetailserror2";
            else if (validation == RESULT_INVALID_BOTH)
                message = "@###userdetailserror3";

            messageLabel.setText(message);
            messageLabel.pack();
            // After pack, the label is recentred on the button, now 10 px above it instead of the
            // initial 25.
            messageLabel.setPosition(okayButton.getX() + okayButton.getWidth()/2 - messageLabel.getWidth()/2
                    ,okayButton.getY() + okayButton.getHeight() + 10);
        }
    }

    // returns one of the RESULT_* codes
    private int validateInput(String email, String mobile)
    {
        // The email needs at least one allowed character, an @, and then at least one letter,
        // digit, dot or hyphen: a@b matches, a@ does not. The mobile must be exactly 10 characters
        // long.
        boolean validEmail = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$").matcher(email).matches();
        boolean validMobile = mobile.length() == 10 ? true : false;

        int result = RESULT_OK;
        if (!validEmail || !validMobile)
        {
            // With one invalid field the code names that field, and both invalid is then
            // overridden to RESULT_INVALID_BOTH. For example, a@b with 12345 gives
            // RESULT_INVALID_MOBILE.
            result =  !validMobile ? RESULT_INVALID_MOBILE : RESULT_INVALID_EMAIL;
            if (!validEmail && !validMobile)
                result = RESULT_INVALID_BOTH;
        }
        return result;
    }

    private void addBackground()
    {
        popupBg = new Image(skin.getDrawable("big_popup_bg"));
        popupBg.setSize(popupWidth, popupHeight);
        content.addActor(popupBg);
    }

    private void addCloseButton()
    {
        Actor closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(78, 78);
        // Placed so 40% of the 78 px button sits past the corner: x = 607.2 - 46.8 = 560.4 and y =
        // 310 - 46.8 - 10 = 253.2.
        closeButton.setPosition(popupWidth - closeButton.getWidth() * .6f, popupHeight - closeButton.getHeight() * .6f - 10);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                Gdx.input.setOnscreenKeyboardVisible(false);
                close();
            }
        });
        content.addActor(closeButton);
    }

    protected void addOkayButton()
    {
        okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
	    okayButton.setSize(170,81);
        // Centred horizontally at x = (607.2 - 170) / 2 = 218.6. The y of -40 + 24.3 - 25 = -40.7
        // puts the button partly below the background.
        okayButton.setPosition((popupBg.getWidth() - okayButton.getWidth()) / 2,
                               -40 + (okayButton.getHeight() * .3f) - 20 - 5);
        okayButton.setOffset(0,5);
        okayButton.setText("@###okay_button");
        okayButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                submit();
            }
        });
        content.addActor(okayButton);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        // Polled on every act call instead of through a listener, so Back closes the popup
        // whenever it is acting.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK))
        {
            close();
        }
    }
}
