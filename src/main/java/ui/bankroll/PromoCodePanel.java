/*
 * Builds a panel for entering a promo code, or for showing the bonus once a code has been
 * accepted. The panel has two modes chosen by the global locked flag. While locked, the redeem
 * button validates the typed code, sends it through the socket message handler and logs each
 * attempt. When the panel is not locked, the input is hidden, the bonus amount is shown, and the
 * button only clears the screens. onServerResponse maps error statuses to messages in the feedback
 * label. A success status switches the panel into bonus mode and clears the locked flag, so the
 * next click closes the screens.
 */
package ui.bankroll;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Clipboard;

import java.util.HashMap;
import java.util.Map;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.message.CouponCodeRequest;
import app.message.CouponCodeResponse;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class PromoCodePanel extends BasePanel {

	private TextField promoCodeField;
	LocalizedButton redeemButton;
	Group bonusGroup;
	Image divider;
	/**
	 * Resting position read at the end of the constructor; the keyboard handler lifts the panel
	 * relative to it.
	 */
	private float homeX = 0;
	private float homeY = 0;
	private PromoCodeHolder codeHolder;
	/**
	 * Starts as the constructor's value for the bonus shown when the panel opens unlocked; a
	 * success response replaces it with the server's chip count.
	 */
	private long bonusAmount ;
	/**
	 * Counts redeem clicks made while locked, valid or not, and is sent as the value of each
	 * attempt event.
	 */
	int attemptCount = 0;

	public PromoCodePanel(Skin skin, Group owner, PromoCodeHolder codeHolder, long bonusAmount) {
		super(skin,owner);
		this.codeHolder = codeHolder;
		this.bonusAmount = bonusAmount;
		buildLayout();
		homeX = getX();
		homeY = getY();
	}

	private float scale = .66f;

	private void addInputField(Group hintGroup,Image backImage) {
		TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
		textFieldStyle.disabledFontColor = Color.BLACK;
		textFieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
		textFieldStyle.fontColor = Color.WHITE;
		textFieldStyle.cursor = skin.getDrawable("input_cursor");
		textFieldStyle.selection = skin.getDrawable("input_cursor");
		promoCodeField = new TextField("", textFieldStyle);
		// Twelve characters at most; validatePromoCode further requires more than three.
		promoCodeField.setMaxLength(12);
		promoCodeField.setSelection(0, 0);
		promoCodeField.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char key) {
				// Shows the hint only while the field is empty, and clears any feedback message
				// once the text changes.
				if(textField.getText().length() > 0) {
					setHintVisible(false);
				}
				else {
					setHintVisible(true);
				}
				setFeedback(false,null);
			}
		});



		// Lifts the whole panel 100 units while the on-screen keyboard is up, and restores the
		// recorded position when the keyboard closes.
		promoCodeField.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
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

		// Accepts only letters and digits as they are typed; non-ASCII letters pass here but fail
		// the pattern in validatePromoCode.
		promoCodeField.setTextFieldFilter(new TextField.TextFieldFilter() {
			public boolean acceptChar (TextField textField, char c) {
				if (Character.isLetter(c) || Character.isDigit(c))
					return true;
				return false;
			}
		});



		// Copying or cutting from the field only toggles the hint and does not write to the system
		// clipboard; reads come from the system clipboard.
		promoCodeField.setClipboard(new Clipboard() {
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

		promoCodeField.setPosition(backImage.getX()+26, backImage.getY() + promoCodeField.getHeight()+25);
		promoCodeField.setSize(this.getWidth()-100,53);
		hintGroup.addActor(promoCodeField);
		// Prefills the field only when the holder already carries a code.
		if(!codeHolder.getCode().equals(""))
			promoCodeField.setText(codeHolder.getCode());

	}

	/**
	 * Switches the panel into bonus mode by hiding the input parts and adding a title and a chip
	 * with the amount. The group is created once, but each call adds new labels to it.
	 */
	private void showBonus() {

		if(bonusGroup == null){
			bonusGroup = new Group();
			addActor(bonusGroup);
		}

		// Hides feedback first; setFeedback reads the divider and the field, which addHintArea has
		// already created by the time this runs.
		setFeedback(false, null);
		divider.setVisible(false);
		hintLabel.setVisible(false);
		promoCodeField.setVisible(false);

		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
		Label title = new Label("Congrats! You've unlocked Special Promotion Bonus", style);
		title.setPosition(getWidth()/2-title.getWidth()/2, 275);
		bonusGroup.addActor(title);

		Group bonusSubGroup = new Group();
		bonusGroup.addActor(bonusSubGroup);

		Image chip = new Image(skin.getDrawable("contextual_chip"));
		chip.setSize(99.66f, 69.3f);
		// The origin is set to the centre so that the horizontal flip mirrors the chip in place
		// instead of across its left edge.
		chip.setOrigin(chip.getWidth()/2, chip.getHeight()/2);
		chip.setScaleX(-1);
		bonusSubGroup.addActor(chip);

		Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.YELLOW);
		long bonusAmt = bonusAmount;
		// Amounts above 99999999 use the compact formatter with arguments 2 and 4; for example,
		// 150000000 is compacted, while 5000 is formatted with the India locale.
		String amountString = (bonusAmt > 99999999)?NumberFormatter.formatCompact(bonusAmt, 2, 4):NumberFormatter.formatAmount(bonusAmt, GameState.getIndiaLocale());
		Label amount = new Label(amountString, chipStyle);
		bonusSubGroup.addActor(amount);
		amount.setPosition(chip.getX()+chip.getWidth(), chip.getHeight()/2-7);

		// Sizes the sub-group to the chip plus the amount text, so that it can be centred, shifted
		// 10 units left, at height 195.
		bonusSubGroup.setSize(chip.getWidth()+amount.getWidth(), chip.getHeight());
		bonusSubGroup.setPosition(getWidth()/2-bonusSubGroup.getWidth()/2 - 10, 195);
	}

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
		// The button shows the redeem text only while locked; otherwise it is relabelled, to match
		// the close-only click behaviour below.
		redeemButton.setText("@###brolltabredeem_BTL");
		if(!GlobalData.getInstance().isLocked()){
			redeemButton.setText("@###dutch_auction_okay");
		}
		redeemButton.setName("redeemButton");
		redeemButton.setSize(242*scale, 97*scale);
		redeemButton.setPosition(getWidth()/2 - redeemButton.getWidth()/2,  0);
		redeemButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");

				// When not locked, such as after a successful redeem, a click just clears the
				// screens and skips validation and tracking.
				if(!GlobalData.getInstance().isLocked()){
					GameState.clearScreens();
					return ;
				}
				String code  = promoCodeField.getText();
				// The code is trimmed only for the check; sendPromoCode receives the raw field
				// text, without upper-casing.
				if(validatePromoCode(code.trim()) != ""){
					sendPromoCode(code);
				}
				else{
					setFeedback(true, "Invalid Promo Code");
				}

				// Runs for both valid and invalid entries, so the logged count includes codes that
				// never reached the server.
				attemptCount++;
				Map<String,String> params = new HashMap<>();
				params.put("st1", "AcquisitionCode");
				params.put("st2", code);
				params.put("n", "EnteredCode");
				params.put("v",attemptCount+"");
				TrackingUtility.sendMap(params);

			}
		});
		cancelGroup.addActor(redeemButton);

		cancelGroup.setPosition(0, 40);
	}

	private TextLabel hintLabel = null;
	private void addTitle() {
		TextLabel title = new TextLabel(skin.getDrawable("broll_addchipstitle"));
		title.setSize(836*scale, 47*scale);
		addActor(title);
		title.setPosition(getWidth()/2 - title.getWidth()/2, getHeight() - title.getHeight() - 30);
		title.setText("@###brollenterCode_BTL");
	}

	private Label feedbackLabel = null;
	private void addHintArea(){
		Group hintGroup  = new Group();
		addActor(hintGroup);

		Image backImage = new Image(skin.getDrawable("brollroundrect"));
		backImage.setSize(852*scale, 300*scale);
		backImage.setTouchable(Touchable.disabled);
		hintGroup.addActor(backImage);

		hintLabel = new TextLabel();
		hintLabel.setName("textHint");
		hintLabel.setText("@###brollcodehere_BTL");
		addInputField(hintGroup,backImage);


		// Places the hint at half its drawn width plus 10 from the left, 20 units above the
		// field's bottom.
		hintLabel.setPosition(hintLabel.getDrawWidth()/2 + 10, promoCodeField.getY()+5+15);
		hintGroup.addActor(hintLabel);
		if(codeHolder != null && codeHolder.getCode() != null && codeHolder.getCode().length() > 0)
			setHintVisible(false);
		else
			setHintVisible(true);

		// Assigned before setFeedback is first called below, because setFeedback positions the
		// label relative to this divider.
		divider = new Image(skin.getDrawable("whiteimg"));

		divider.setColor(Color.valueOf("674216"));
		divider.setSize(backImage.getWidth()-50, 2);
		divider.setPosition(50, promoCodeField.getY()+150);
		addActor(divider);

		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("ff4201"));
		feedbackLabel = new Label("", style);
		feedbackLabel.setName("feedbackText");
		feedbackLabel.setPosition(backImage.getX()+backImage.getWidth()/2 , promoCodeField.getY()-30);
		hintGroup.addActor(feedbackLabel);
		// Starts the feedback label empty and hidden.
		setFeedback(false, null);
		hintGroup.setSize(backImage.getWidth(), backImage.getHeight());
		hintGroup.setPosition(getWidth()/2 - hintGroup.getWidth()/2, 150);
	}

	/**
	 * Builds the layout in a fixed order, because each step reads actors created by the one
	 * before.
	 */
	private void buildLayout(){
		addTitle();
		addHintArea();
		addRedeemButtons();

		// Here homeX and homeY still hold their initial zero, since the constructor assigns them
		// only after this method returns.
		if(!GlobalData.getInstance().isLocked()){
			setPosition(homeX, homeY);
			showBonus();
		}
	}

	/**
	 * Accepts four to twelve ASCII letters or digits; for example, "SAVE" passes, while "ABC" or
	 * "AB-12" yields "".
	 */
	private String validatePromoCode(String code) {
		String filteredCode = "";
		if (code.equals("") || code.length() <= 3 || !code.matches("[a-zA-Z0-9]*")) {
			return filteredCode;
		} else {
			filteredCode = code;
		}
		return filteredCode;
	}

	public void onServerResponse(CouponCodeResponse responseObj) {
		// Statuses 1 to 3 each pick their own message and tracking value; the default branch
		// cannot run, because the outer check admits only these three.
		if(responseObj.getStatus() == 1 || responseObj.getStatus() == 2 ||responseObj.getStatus() == 3){
			Map<String,String> params = new HashMap<>();
			params.put("st1", "AcquisitionCode");
			params.put("st2", promoCodeField.getText().trim());
			params.put("n", "ErrorCode");
			switch (responseObj.getStatus()) {
			case 1:
				params.put("v", "Invalid");
				setFeedback(true, "Invalid Promo Code");
				break;
			case 2:
				params.put("v", "Expired");
				setFeedback(true, "Promo Code Expired");
				break;
			case 3:
				params.put("v", "COUPON_ALREADY_USED");
				setFeedback(true, "Promo Code Already Used");
				break;
			default:
				break;
			}
			TrackingUtility.sendMap(params);
		}
		else if(responseObj.getStatus() == 4){

			// Moves the panel back to its resting position in case the keyboard had lifted it,
			// then shows the chips reported by the server.
			setPosition(homeX, homeY);
			bonusAmount = responseObj.getChips();
			//Show Bonus
			showBonus();

			if (redeemButton != null) {
				redeemButton.setText("@###dutch_auction_okay");
			}
			// Clears the lock, so that the next redeem click takes the clear-screens branch
			// instead of resending.
			GlobalData.getInstance().setLocked(false);

			Map<String,String> params1 = new HashMap<>();
			params1.put("st1", "AcquisitionCode");
			params1.put("st2", promoCodeField.getText().trim());
			params1.put("n", "PromoActivationBonus");
			params1.put("v", responseObj.getChips()+"");
			TrackingUtility.sendMap(params1);
		}
	}

	// Sends the promo code request to the server over the socket
	protected void sendPromoCode(String code) {
		TeenPattiGame.getInstance().refreshPopupLayer(true);
		long statsCount = GlobalData.getInstance().getPlayerId();
		// The first argument is always 0, with the player id and the code as given.
		CouponCodeRequest redeemCouponRequest = new CouponCodeRequest(0,statsCount, code);
		TeenPattiGame.messageHandler.onEvent(
				"SENDSOCKETMESSAGE", redeemCouponRequest);
	}

	public void setHintVisible(boolean flag) {
		if (hintLabel != null) {
			hintLabel.setVisible(flag);
		}
	}

	/**
	 * Sets the text, then packs so that the label's width matches the new text before centring;
	 * the label is placed 25 units left of the divider's centre and 30 below the field. A null
	 * message is passed when hiding.
	 */
	public void setFeedback(boolean isVisible, String message) {
		if (feedbackLabel != null) {
			feedbackLabel.setText(message);
			feedbackLabel.pack();
			feedbackLabel.setPosition(divider.getX() + (divider.getWidth()/2-feedbackLabel.getWidth()/2)-25 , promoCodeField.getY()-30);
			feedbackLabel.setVisible(isVisible);
		}
		// Any visible message relabels the redeem button with a retry text; hiding leaves the
		// current text in place.
		if(isVisible){
			if (redeemButton != null) {
				redeemButton.setText("@###brollTryAgainBtn");
			}
		}
	}
}
