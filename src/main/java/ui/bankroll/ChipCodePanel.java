/*
 * Builds a panel where the player types an eight-character chip code and sends it to the server
 * for redemption. The constructor lays out a title, then an input area with a hint and an error
 * label, then a button row. It then records the panel's resting position, so the on-screen
 * keyboard handler can lift the panel and put it back. A click on the redeem button checks the
 * text locally. It then either sends a request through the socket message handler and logs an
 * analytics event, or shows the error label. The server's reply arrives through onServerResponse,
 * which reuses the same error label.
 */
package ui.bankroll;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Clipboard;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.TrackingUtility;
import app.message.RedeemCouponRequest;
import app.message.RedeemCouponResponse;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class ChipCodePanel extends BasePanel {

	private TextField codeField;
	LocalizedButton redeemButton;
	/**
	 * Resting position read after the layout is built; the keyboard handler offsets from it, so
	 * moving the panel later does not update it.
	 */
	private float homeX = 0;
	private float homeY = 0;
	/**
	 * Must be non-null, because addInputField reads its code while the panel is still being built.
	 */
	private ChipCodeHolder codeHolder;

	public ChipCodePanel(Skin skin, Group owner, ChipCodeHolder codeHolder) {
		super(skin,owner);
		this.codeHolder = codeHolder;
		buildUi();
		homeX = getX();
		homeY = getY();
	}

	/**
	 * Scales the artwork sizes; for example, a 242 by 97 button becomes about 159.7 by 64.0.
	 */
	private float scale = .66f;

	/**
	 * Creates the code field inside the input group and wires its typing, keyboard, filter and
	 * clipboard callbacks to the hint and error labels.
	 */
	private void addInputField(Group hintGroup,Image backImage) {
		TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
		textFieldStyle.disabledFontColor = Color.BLACK;
		textFieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
		textFieldStyle.fontColor = Color.WHITE;
		textFieldStyle.cursor = skin.getDrawable("input_cursor");
		textFieldStyle.selection = skin.getDrawable("input_cursor");
		codeField = new TextField("", textFieldStyle);
		// Eight is also the exact length validateCode demands, so the field cannot hold a longer
		// code.
		codeField.setMaxLength(8);
		codeField.setSelection(0, 0);
		codeField.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char key) {
				// Shows the hint only while the field is empty, and hides any earlier error as
				// soon as the text changes.
				if(textField.getText().length() > 0) {
					setHintVisible(false);
				}
				else {
					setHintVisible(true);
				}
				setFeedbackVisible(false);
			}
		});
		
		
		
		// Lifts the whole panel 100 units while the on-screen keyboard is up, and restores the
		// recorded resting position when the keyboard closes.
		codeField.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
			@Override
			public void show (boolean visible) {
				Gdx.input.setOnscreenKeyboardVisible(visible);
				int moveUpVal = 100;
				GameState.logDebug("BrollAddChips : setOnscreenKeyboard : visible = "+visible+" : originalYPos = "+homeY+" : moveUpVal = "+moveUpVal);
				if(visible)
					setPosition(homeX, homeY + moveUpVal);
				else
					setPosition(homeX, homeY );
			}
		});
		
		// Accepts only letters and digits as they are typed; Character.isLetter also passes
		// non-ASCII letters, which the pattern in validateCode then refuses.
		codeField.setTextFieldFilter(new TextField.TextFieldFilter() {
			public boolean acceptChar (TextField textField, char c) {
				if (Character.isLetter(c) || Character.isDigit(c))
					return true;
				return false;
			}
		});
		
		
		
		// Copying or cutting from the field only toggles the hint and does not write to the system
		// clipboard; reads still come from the system clipboard.
		codeField.setClipboard(new Clipboard() {
			@Override
			public void setContents (String contents) {
				if(contents.length() > 0) {
					setHintVisible(false);
				}
				else {
					setHintVisible(true);
				}
			}
			
			@Override
			public String getContents () {
				return Gdx.app.getClipboard().getContents();
			}
			
			@Override
			public boolean hasContents () {
				return false;
			}
		});
		
		// Places the field 26 units in from the backdrop's left edge, and one field height plus 25
		// above the backdrop's bottom.
		codeField.setPosition(backImage.getX()+26, backImage.getY() + codeField.getHeight()+25);
		codeField.setSize(this.getWidth()-100,53);
		hintGroup.addActor(codeField);
		// Prefills the field only when the holder already carries a code.
		if(!codeHolder.getCode().equals(""))
			codeField.setText(codeHolder.getCode());

	}


	/**
	 * Builds the bottom row, lifted 40 units; the cancel button stays hidden, so only the centred
	 * redeem button is shown.
	 */
	private void addRedeemButtons() {
		Group cancelGroup = new Group();
		addActor(cancelGroup);

		LocalizedButton cancelButton = GameHelper.createCustomButton("brollredbtn", "brollredbtnsel", skin);
		cancelButton.setText("@###brollCancelBtn");
		cancelButton.setOffset(0, 7);
		cancelButton.setName("cancelButton");
		cancelButton.setSize(242*scale, 97*scale);
		cancelButton.setPosition(0, 0);
		cancelButton.setVisible(false);
		cancelButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
			}
		});
		cancelGroup.addActor(cancelButton);

		redeemButton= GameHelper.createCustomButton("brollgreenbtn", "brollgreenbtnsel", skin);
		redeemButton.setOffset(0, 7);
		redeemButton.setText("@###brollRedeemBtn");
		redeemButton.setName("redeemButton");
		redeemButton.setSize(242*scale, 97*scale);
		redeemButton.setPosition(getWidth()/2 - redeemButton.getWidth()/2,  0);
		redeemButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				String code  = codeField.getText();
				// validateCode returns an empty string for a rejected code, so the request and the
				// tracking event follow only an accepted one.
				if(validateCode(code) != ""){
					sendRedeem(code);
					Map<String,String> params = new HashMap<>();
					params.put("st1", "ChipsBank");
					// The chip stack is logged only when account details are available.
					if(GlobalData.getInstance().getAccountDetails() != null)
						params.put("st2", ""+GlobalData.getInstance().getAccountDetails().getChipsStack());
					params.put("st3",""+code);
					params.put("n", "UserClicksRedeem");
					TrackingUtility.sendMap(params);
				}
				else{
					setFeedbackVisible(true);
				}
			}
		});
		cancelGroup.addActor(redeemButton);

		cancelGroup.setPosition(0, 40);
	}

	private TextLabel feedbackLabel = null;
	private TextLabel hintLabel = null;
	private void addTitle() {
		TextLabel title = new TextLabel(skin.getDrawable("broll_addchipstitle"));
		title.setSize(836*scale, 47*scale);
		addActor(title);
		title.setPosition(getWidth()/2 - title.getWidth()/2, getHeight() - title.getHeight() - 30);
		title.setText("@###brollenterCode");
	}

	private void addHintArea(){
		Group hintGroup  = new Group();
		addActor(hintGroup);

		Image backImage = new Image(skin.getDrawable("brollroundrect"));
		backImage.setSize(852*scale, 300*scale);
		backImage.setTouchable(Touchable.disabled);
		hintGroup.addActor(backImage);

		hintLabel = new TextLabel();
		hintLabel.setName("textHint");
		hintLabel.setText("@###brollcodehere");
		addInputField(hintGroup,backImage);

		feedbackLabel = new TextLabel();
		feedbackLabel.setName("feedbackText");
		feedbackLabel.setText("@###brollinvalidCode");
		// Anchors the error text 90 units in from the backdrop's right edge, at the same height as
		// the hint.
		feedbackLabel.setPosition(backImage.getX() + backImage.getWidth() - feedbackLabel.getWidth() - 90, codeField.getY()+5+15);
		hintGroup.addActor(feedbackLabel);
		// Starts hidden; it appears after a rejected click or after an error status from the
		// server.
		setFeedbackVisible(false);

		hintLabel.setPosition(hintLabel.getDrawWidth()/2 + 10, codeField.getY()+5+15);
		hintGroup.addActor(hintLabel);
		// Hides the hint when the holder supplied a code, to match the prefilled field.
		if(codeHolder != null && codeHolder.getCode() != null && codeHolder.getCode().length() > 0)
			setHintVisible(false);
		else
			setHintVisible(true);

		Image img = new Image(skin.getDrawable("whiteimg"));

		img.setColor(Color.valueOf("674216"));
		img.setSize(backImage.getWidth()-50, 2);
		img.setPosition(50, codeField.getY()+150);
		addActor(img);

		hintGroup.setSize(backImage.getWidth(), backImage.getHeight());
		// Centres the input area horizontally and sets it 150 units above the panel's bottom.
		hintGroup.setPosition(getWidth()/2 - hintGroup.getWidth()/2, 150);
	}

	/**
	 * Order matters: addHintArea creates codeField and the labels before addRedeemButtons attaches
	 * a listener that reads them.
	 */
	private void buildUi(){
		addTitle();
		addHintArea();
		addRedeemButtons();
	}

	/**
	 * Accepts exactly eight ASCII letters or digits that are not all digits; for example,
	 * "AB12CD34" is returned unchanged, while "12345678" or "AB12" yields "".
	 */
	private String validateCode(String code) {
		String filteredCode = "";
		if (code.equals("") || code.length() != 8 || !code.matches("[a-zA-Z0-9]*")||code.matches("[0-9]*")) {
			return filteredCode;
		} else {
			filteredCode = code;
		}
		return filteredCode;
	}

	/**
	 * Statuses 1 to 4 all show the same invalid-code label; any other status leaves the panel
	 * unchanged.
	 */
	public void onServerResponse(RedeemCouponResponse responseObj) {
		if(responseObj.getStatus() == 1 || responseObj.getStatus() == 2 ||responseObj.getStatus() == 3||responseObj.getStatus() == 4){
			setFeedbackVisible(true);
		}
	}

	// Sends the redeem request to the server over the socket
	protected void sendRedeem(String code) {
		TeenPattiGame.getInstance().refreshPopupLayer(true);
		long statsCount = GlobalData.getInstance().getPlayerId();
		// Upper-cases with Locale.ROOT so the sent code does not depend on the device language;
		// "ab12cd34" is sent as "AB12CD34".
		RedeemCouponRequest redeemCouponRequest = new RedeemCouponRequest(0,statsCount, code.toUpperCase(Locale.ROOT));
		TeenPattiGame.messageHandler.onEvent(
				"SENDSOCKETMESSAGE", redeemCouponRequest);
	}

	public void setHintVisible(boolean flag) {
		// Does nothing while the hint label is still null.
		if (hintLabel != null) {
			hintLabel.setVisible(flag);
		}
	}

	/**
	 * Showing the error also relabels the redeem button with a retry text; hiding it leaves the
	 * button text as it is.
	 */
	public void setFeedbackVisible(boolean flag) {
		if (feedbackLabel != null) {
			feedbackLabel.setVisible(flag);
		}
		if(flag){
			if (redeemButton != null) {
				redeemButton.setText("@###brollTryAgainBtn");
			}
		}
	}
}
