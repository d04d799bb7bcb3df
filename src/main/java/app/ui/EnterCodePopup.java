/*
 * Shows a fixed-size dialog where the user types a code of up to 10 letters or digits and confirms
 * it. On confirm, sanitizeCode checks the text; for empty or invalid input it shows an error and
 * clears the field. A valid code is wrapped in a VerifyCode with the stored user id and passed to
 * the message handler as a "SENDSOCKETMESSAGE" event. The close button also dispatches
 * "onShowLobbyButtons", and the close override hides the onscreen keyboard. GameConfig.getState()
 * shifts several positions.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.VerifyCode;

public class EnterCodePopup extends BasePopup {
	private TextField codeField;
	private LocalizedButton confirmButton;
	private IconLabel messageLabel;
	protected final float popupWidth = 506.88f;
	protected final float popupHeight = 289.2f;
	private final float hintBoxHeight = 82.62858f;
	private final float hintBoxY = 206.57144f;
	private Long userId;

	public EnterCodePopup(Skin skin, Long userId) {
		super(skin);
		this.userId = userId;
		buildLayout();
	}

	private void addConfirmButton() {
		confirmButton = GameHelper.createCustomButton("greenbutton",
				"greenbutton_sel", skin);
		confirmButton.setSize(170, 81);
		content.addActor(confirmButton);
		confirmButton.setText("@###codenewEnter");
		confirmButton.setOffset(0, 5);
		confirmButton.setPosition(170, 5);

		confirmButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameHelper.playSound("button_click");
				String text = codeField.getText();
				String sanitized = sanitizeCode(text);

				// sanitizeCode returns an empty string for an invalid code, so nothing is sent;
				// only codes that passed its checks reach the handler.
				if (sanitized.trim().length() > 0) {
					VerifyCode verifyCode = new VerifyCode(-1l, userId,
							sanitized);
					TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE",
							verifyCode);
				}
				// Returning false leaves the touch unhandled, so this listener receives no later
				// touchUp or drag events for it.
				return false;
			}
		});
	}

	private void addMessageLabel() {
		LabelStyle style = new LabelStyle(GamePlayScreen.fontBold.getFont(),
				Color.valueOf("ff4201"));
		messageLabel = new IconLabel("", style);
		messageLabel.setAlignment(Align.center);
		content.addActor(messageLabel);
		messageLabel.setVisible(false);
		// createBackground builds a throwaway image only to read its width. The label is therefore
		// popupWidth - 20 = 486.88 wide, centered at y 110.
		messageLabel.setWidth(createBackground().getWidth() - 20);
		messageLabel.setPosition(
				popupWidth / 2 - messageLabel.getWidth() / 2, 110f);
	}

	private void addCodeField() {
		TextFieldStyle style = new TextFieldStyle();
		style.background = skin.getDrawable("enter_code_bg");
		style.disabledFontColor = Color.BLACK;
		style.font = GamePlayScreen.cardBackTexture.getFont();
		style.fontColor = Color.WHITE;
		style.cursor = skin.getDrawable("input_cursor");
		style.selection = skin.getDrawable("input_cursor");
		codeField = new TextField("", style);
		codeField.setMaxLength(10);
		codeField.setSelection(0, 0);
		codeField.setAlignment(Align.center);
		codeField.setSize(165, 53);
		int translate=0;
		if(GameConfig.getState()<=0) {
			translate=15;
		}
		
		// createDescriptionLabel is called twice, each time building a new label just to read its
		// x and width. Its x is 40, or 55 when the state is 0 or less. The field starts 20 units
		// past that label's right edge, plus the same 15-unit shift.
		codeField.setPosition(createDescriptionLabel().getX() + createDescriptionLabel().getWidth() + 20+translate, 125);
		content.addActor(codeField);
	}

	private void buildLayout() {
		// sizeContent must come first because the child positions are fixed numbers relative to
		// content. The whole group is then raised by 60.
		sizeContent(popupWidth, popupHeight);
		content.setY(content.getY() + 60);
		content.addActor(createBackground());
		content.addActor(createHintLabel());
		content.addActor(createCloseButton());
		content.addActor(createDescriptionLabel());
		addCodeField();
		addConfirmButton();
		addMessageLabel();
	}

	

	private Image createBackground() {
		Image bg = new Image(skin.getDrawable("big_popup_bg"));
		bg.setSize(popupWidth, popupHeight);
		return bg;
	}

	private Button createCloseButton() {
		Button button = GameHelper.createButton("close_btn_green_normal",
				"close_btn_green_click", skin);
		button.setSize(73, 73);
		// With a 73-unit button and the 506.88 × 289.2 popup this gives (463.08, 245.4), so 40% of
		// the button sits outside the top-right corner.
		button.setPosition(popupWidth - button.getWidth() * .6f, popupHeight
				- button.getHeight() * .6f);

		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				showLobbyButtons();
				close();
			}

		});

		return button;
	}

	private Label createDescriptionLabel() {
		LabelStyle style = new LabelStyle(GamePlayScreen.buttonTexture.getFont(),
				Color.WHITE);

		IconLabel label = new IconLabel("@###claimcodeDesc", style);
		label.setAlignment(Align.center);
		int translate=0;
		if(GameConfig.getState()<=0) {
			translate=15;
		}
		translate+=40;
		label.setPosition(translate, 125);
		return label;
	}

	

	private void showLobbyButtons() {
		GlobalData.getInstance().getCurrentController().dispatchAction("onShowLobbyButtons", null);
	}

	private String sanitizeCode(String text) {
		if (text.isEmpty()) {
			showMessage("@###claimcodeerror1");

			text = "";
		} else if (text.length() > 10 || !text.matches("[a-zA-Z0-9]*")) {
			showMessage("@###claimcodeerror2");
			text = "";
		}
		return text;
	}

	protected Image createHintLabel() {
		TextLabel label = new TextLabel();
		label.setSize(230, 30);
		label.setText("@###code_entercode");
		int y=5;
		if(GameConfig.getState()>0) {
			y=8;
		}
		label.setPosition((popupWidth - label.getWidth()) / 2,
				hintBoxY + (hintBoxHeight - label.getHeight()) / 2 - 9 + 13+y);
		return label;
	}
	
	public void showMessage(String text) {
		messageLabel.setText(text);
		// pack resizes the label to the new text before it is re-centered horizontally at y 110.
		// The field is cleared so the user retypes.
		messageLabel.pack();
		messageLabel.setPosition(popupWidth / 2 - messageLabel.getWidth() / 2,
				110f);
		messageLabel.setVisible(true);
		codeField.setText("");
	}
	
	@Override
	public void close() {
		Gdx.input.setOnscreenKeyboardVisible(false);
		super.close();
	}
}
