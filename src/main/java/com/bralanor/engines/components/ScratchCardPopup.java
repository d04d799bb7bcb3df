/*
 * Runs a scratch-card code popup in four stages: the constructor builds every widget once and adds
 * each to Y, and showWindow picks which ones to set with a(true) after hideAll has cleared them. A
 * code typed into codeInput is checked by validateCode. When it passes, the enter or retry button
 * dispatches "sendScratchCardRequest" with it and switches to VALIDATE, which starts the spinning
 * loader. handleResponse reads the status from the reply map and moves on to SUCCESS or FAILURE.
 * Every stage change goes through hideAll, so the loader tween is stopped and only background and
 * closeButton carry over from the previous stage.
 */
package com.bralanor.engines.components;

import aurelienribon.tweenengine.c;
import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.h;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.e;
import com.badlogic.gdx.scenes.scene2d.ui.k;
import com.bralanor.engines.core.EngineHolder;
import com.bralanor.engines.screens.ButtonFactory;
import com.bralanor.engines.screens.ScreenTheme;
import com.bralanor.engines.utils.GamePlayUtils;

import java.util.Map;

public class ScratchCardPopup extends PopupBase {

	/**
	 * Stages in the order they are normally reached: ENTER_CODE, then VALIDATE after a submit,
	 * then SUCCESS or FAILURE from handleResponse. From FAILURE, failButton leads back to
	 * VALIDATE.
	 */
	public enum WindowType {
		ENTER_CODE, VALIDATE, SUCCESS, FAILURE;
	}
	
	private final int codeOne = 1;
	private final int codeTwo = 2;

	private d background;
	private com.badlogic.gdx.scenes.scene2d.ui.a closeButton;

	private StyledLabel titleLabel;
	private SimpleLabel enterCodeHintLabel;
	private SimpleLabel validatingLabel;
	private SimpleLabel successLabel;
	private SimpleLabel failureLabel;
	private k codeInput;
	private TextButton enterButton;

	private d validationErrorBg;
	private StyledLabel validationMessageLabel;
	private StyledLabel checkingLabel;
	private d roundLoader;
	/**
	 * Stored by initRoundLoader. startLoader passes it the loader's tween, and stopLoader queries
	 * it before calling b on it.
	 */
	private h tweenCallback = null;

	private TextButton okayButton;
	TextButton failButton;
	private StyledLabel successFeedbackLabel;
	private StyledLabel successTitleLabel;
	private d chipsEarnedBg;
	/**
	 * Two lazily filled slots: index 0 holds the chipType 1 image and index 1 the image for any
	 * other type, so each image is created at most once.
	 */
	private d[] chipIcons = new d[2];
	private StyledLabel chipsLabel;
	private StyledLabel failureTextLabel;

	/**
	 * Written by the FAILURE stage and by showValidationError from codeInput's text. FAILURE
	 * writes it back into codeInput, so a failed code stays in the field for a retry.
	 */
	private String lastCode = "";

	/**
	 * The init order is required, because many widgets are placed from ones built earlier.
	 * Everything uses background, codeInput uses titleLabel, successTitleLabel uses
	 * successFeedbackLabel, and chipsEarnedBg uses okayButton. Moving an init call above the one
	 * it reads would hit a null field.
	 */
	public ScratchCardPopup(com.badlogic.gdx.scenes.scene2d.ui.h root, h tweenCallback) {
		super(root);
		initBackground();
		initCloseButton();
		initCodeLabels();
		initTitle();
		initCodeInput();
		initEnterButton();
		initValidationErrorBg();
		initValidationMessage();
		initFailButton();
		initFailureText();
		initOkayButton();
		initSuccessFeedback();
		initSuccessTitle();
		initChipsEarned();
		initCheckingLabel();
		initRoundLoader(tweenCallback);
		// Passes the background's l() and m() to this popup's a, so the popup's values follow the
		// background image rather than fixed numbers.
		a(this.background.l(), this.background.m());
		// Calls Y.c with the popup's own k() plus 155. This runs after every widget has been added
		// to Y.
		Y.c(k() + 155);
	}

	private void initBackground() {
		this.background = new d(this.X.d("big_popup_bg"));
		this.background.e(506.88f, 289.20f);
		this.Y.b(background);
	}

	private void initCloseButton() {
		this.closeButton = ButtonFactory.createButton("close_btn", "close_btn_sel", this.X);
		this.closeButton.e(78.00f, 78.00f);
		this.closeButton.c(
				this.background.j() + this.background.l() - this.closeButton.l() * 0.6f,
				this.background.k() + this.background.m() - this.closeButton.m() * 0.6f);

		this.Y.b(this.closeButton);
		this.closeButton.a(new com.badlogic.gdx.scenes.scene2d.utils.d() {

			@Override
			public void b(InputEvent event, float x, float y) {
				// The handler returns without doing anything when the event's n() is above zero,
				// so only events with n() of zero close the popup.
				if (event.n() > 0) {
					return;
				}
				// hideAll runs before h_, so the loader tween is stopped even when the popup is
				// closed during VALIDATE.
				hideAll();
				ButtonFactory.playSound("button_click");
				com.badlogic.gdx.d_2.d.a(false);
				ScratchCardPopup.this.h_();
			}
		});
	}

	private void initTitle() {
		e.a labelStyle = new e.a(ScreenTheme.primaryFont.getFont(), b.a("fa6d0b"));
		this.titleLabel = new StyledLabel("", labelStyle);
		this.titleLabel.d(ScreenTheme.primaryFont.getScale());
		this.Y.b(this.titleLabel);
		this.titleLabel.a((CharSequence) "@###scratch_card_popup");
		// x is fixed at 35, and y is half the background's m() above its k(), plus 20. codeInput's
		// position is derived from this later.
		this.titleLabel.c(35.00f, this.background.k() + (this.background.m() / 2) + 20);
		this.titleLabel.a(0.0f, -8.0f);
		this.titleLabel.T();
		this.titleLabel.a(false);
	}

	private void initCodeInput() {
		k.g style = new k.g();
		style.e = this.X.d("enter_code_bg");
		style.d = b.b;
		style.a = ScreenTheme.primaryFont.getFont();
		style.b = b.c;
		style.h = this.X.d("input_cursor");
		style.i = this.X.d("input_cursor");
		this.codeInput = new k("", style);
		this.codeInput.e(10);
		this.codeInput.a(0, 0);
		this.codeInput.g(1);
		// x is 15 past the background's middle, and y is halfway down titleLabel plus 5.
		// showWindow repeats this same formula for ENTER_CODE.
		this.codeInput.c(
				this.background.j() + this.background.l() / 2 + 15,
				this.titleLabel.k() - this.titleLabel.m() / 2 + 5);
		this.codeInput.e(165.00f, 53.00f);
		this.Y.b(this.codeInput);
		this.codeInput.a(false);
	}

	private void initEnterButton() {
		this.enterButton = ButtonFactory.createTextButton("greenbutton", "greenbutton_sel", this.X);
		this.enterButton.e(170.00f, 81.00f);
		this.Y.b(this.enterButton);
		this.enterButton.e("@###codenewEnter");
		this.enterButton.a(0.0f, 5.0f);
		this.enterButton.c(this.background.j() + this.background.l() / 2
				- this.enterButton.l() / 2, this.background.k() - this.enterButton.m() / 5);
		this.enterButton.a(new f() {

			@Override
			public boolean a(InputEvent event, float x, float y, int pointer,
					int button) {
				ButtonFactory.playSound("button_click");
				// validateCode returns an empty string for a bad code and shows the error itself.
				// Only a code that passes reaches the dispatch and the VALIDATE stage.
				String code = ScratchCardPopup.this.codeInput.G();
				code = validateCode(code);
				if (code != "") {
					EngineHolder.getInstance().getEventDispatcher()
							.dispatch("sendScratchCardRequest", code);
					showWindow(WindowType.VALIDATE, null);
				}
				// Returns false in both cases; the submit is handled entirely inside this method.
				return false;
			}
		});
		this.enterButton.a(false);
	}
	
	private void initFailButton() {
		this.failButton = ButtonFactory.createTextButton("greenbtnlong", "greenbtnlong_sel", this.X);
		this.failButton.e(261.36002f, 68.64f);
		this.failButton.e("@###transactionfailbutton");
		this.failButton.a(0.0f, 1.0f);
		this.Y.b(this.failButton);
		this.failButton.c(this.background.j() + this.background.l() / 2
				- this.failButton.l() / 2, this.background.k() - this.failButton.m() / 5);
		// Shown only in the FAILURE stage. It re-sends whatever codeInput holds, which FAILURE has
		// just refilled from lastCode. The code goes through validateCode again, so an edited code
		// must still pass the format rule.
		this.failButton.a(new f() {

			@Override
			public boolean a(InputEvent event, float x, float y, int pointer,
					int button) {
				ButtonFactory.playSound("button_click");
				String code = ScratchCardPopup.this.codeInput.G();
				code = validateCode(code);
				if (code != "") {
					EngineHolder.getInstance().getEventDispatcher()
							.dispatch("sendScratchCardRequest", code);
					showWindow(WindowType.VALIDATE, null);
				}
				return false;
			}
		});
		this.failButton.a(false);
	}

	private void initOkayButton() {
		this.okayButton = ButtonFactory.createTextButton("greenbutton", "greenbutton_sel", this.X);
		this.okayButton.a(0.0f, 5.0f);
		this.okayButton.e("@###okay_button");
		this.okayButton.e(177.00f, 87.00f);
		this.Y.b(this.okayButton);
		this.okayButton.c(this.background.j() + this.background.l() / 2
				- this.okayButton.l() / 2, this.background.k() - this.okayButton.m() / 5);
		this.okayButton.a(new f() {

			@Override
			public boolean a(InputEvent event, float x, float y, int pointer,
					int button) {
				// Unlike the close button, this path does not call hideAll. After h_ it tells
				// GamePlayUtils the popup closed and dispatches "restoreAllHudButtons" with a null
				// payload.
				ScratchCardPopup.this.h_();
				GamePlayUtils.onPopupClosed();
				EngineHolder.getInstance().getEventDispatcher()
						.dispatch("restoreAllHudButtons", null);
				return false;
			}
		});
		this.okayButton.a(false);
	}

	private void initSuccessFeedback() {
		e.a labelStyle = new e.a(ScreenTheme.primaryFont.getFont(), b.c);
		this.successFeedbackLabel = new StyledLabel("", labelStyle);
		this.successFeedbackLabel.d(ScreenTheme.primaryFont.getScale());
		this.Y.b(this.successFeedbackLabel);
		this.successFeedbackLabel.a((CharSequence) "@###scratch_code_success_feedback");
		this.successFeedbackLabel.T();
		this.successFeedbackLabel.c(this.background.j() + this.background.l()
				/ 2 - this.successFeedbackLabel.l() / 2, this.background.k()
				+ this.background.m() / 2
				+ this.successFeedbackLabel.m() - 3);
		this.successFeedbackLabel.a(false);
	}

	private void initSuccessTitle() {
		e.a labelStyle = new e.a(ScreenTheme.primaryFont.getFont(), b.a("fa6d0b"));
		this.successTitleLabel = new StyledLabel("", labelStyle);
		this.successTitleLabel.d(ScreenTheme.primaryFont.getScale());
		this.Y.b(this.successTitleLabel);
		this.successTitleLabel.a((CharSequence) "@###scratch_code_success");
		this.successTitleLabel.T();
		// Placed centered under successFeedbackLabel with a 5 gap, which is why
		// initSuccessFeedback must run first.
		this.successTitleLabel.c(this.background.j() + this.background.l() / 2
				- this.successTitleLabel.l() / 2, this.successFeedbackLabel.k()
				- this.successTitleLabel.m() - 5);
		this.successTitleLabel.a(false);
	}

	private void initChipsEarned() {
		this.chipsEarnedBg = new d(this.X.d("chips_earned_bg"));
		this.chipsEarnedBg.e(271.0f, 61.0f);
		// Sits centered, 10 above okayButton's k() plus m(). chipsLabel gets no position here;
		// showWindow places it each time SUCCESS is shown, because its text width changes.
		this.chipsEarnedBg.c(this.background.j() + (this.background.l() / 2)
				- (this.chipsEarnedBg.l() / 2), this.okayButton.k()
				+ this.okayButton.m() + 10);

		this.Y.b(this.chipsEarnedBg);
		this.chipsEarnedBg.a(false);
		e.a labelStyle = new e.a(ScreenTheme.primaryFont.getFont(), b.c);
		this.chipsLabel = new StyledLabel("", labelStyle);
		this.chipsLabel.d(ScreenTheme.primaryFont.getScale());
		this.Y.b(this.chipsLabel);
		this.chipsLabel.a(false);
	}

	private void initValidationMessage() {
		e.a labelStyle = new e.a(ScreenTheme.secondaryFont.getFont(), b.a("ff4201"));
		this.validationMessageLabel = new StyledLabel("", labelStyle);
		this.validationMessageLabel.d(ScreenTheme.secondaryFont.getScale());
		this.validationMessageLabel.c(1);
		this.Y.b(this.validationMessageLabel);
		this.validationMessageLabel.a(false);
	}

	private void initValidationErrorBg() {
		this.validationErrorBg = new d(this.X.d("validation_error_bg"));
		this.validationErrorBg.e(243.00f, 30.00f);
		this.Y.b(this.validationErrorBg);
		this.validationErrorBg.a(false);
	}

	private void initFailureText() {
		e.a labelStyle = new e.a(ScreenTheme.primaryFont.getFont(), b.a("fa6d0b"));
		this.failureTextLabel = new StyledLabel("", labelStyle);
		this.failureTextLabel.d(ScreenTheme.primaryFont.getScale());
		this.failureTextLabel.c(1);
		this.Y.b(this.failureTextLabel);
		this.failureTextLabel.a(false);
	}

	private void initCodeLabels() {
		this.enterCodeHintLabel = new SimpleLabel();
		this.enterCodeHintLabel.e(205.00f, 33.00f);
		this.enterCodeHintLabel.e("@###code_entercode");
		// y is the background's k() plus m(), minus m()/4.5. For an m() of 90 that is k()+70. All
		// four stage labels share this row, and only one of them is set to true per stage.
		this.enterCodeHintLabel.c(Math.round(background.j()
				+ background.l() / 2 - this.enterCodeHintLabel.l() / 2),
				Math.round(background.k() + background.m()
						- background.m() / 4.5));
		this.enterCodeHintLabel.a(0.0f, 5.0f);
		this.Y.b(this.enterCodeHintLabel);
		this.enterCodeHintLabel.a(false);

		this.validatingLabel = new SimpleLabel();
		this.validatingLabel.e(195.00f, 39.00f);
		this.validatingLabel.e("@###code_validating");
		this.validatingLabel.c(Math.round(background.j() + background.l() / 2
				- this.validatingLabel.l() / 2), Math.round(background.k()
				+ background.m() - background.m() / 4.5));
		this.validatingLabel.a(0.0f, 5.0f);
		this.Y.b(this.validatingLabel);
		this.validatingLabel.a(false);

		this.successLabel = new SimpleLabel();
		this.successLabel.e(267.00f, 34.00f);
		this.successLabel.e("@###code_success");
		this.successLabel.c(Math.round(background.j() + background.l() / 2
				- this.successLabel.l() / 2), Math.round(background.k()
				+ background.m() - background.m() / 4.5));
		this.successLabel.a(0.0f, 5.0f);
		this.Y.b(this.successLabel);
		this.successLabel.a(false);

		this.failureLabel = new SimpleLabel();
		this.failureLabel.e(238.00f, 33.00f);
		this.failureLabel.e("@###code_fail");
		this.failureLabel.c(Math.round(background.j() + background.l() / 2
				- this.failureLabel.l() / 2), Math.round(background.k()
				+ background.m() - background.m() / 4.5));
		this.failureLabel.a(0.0f, 5.0f);
		this.Y.b(this.failureLabel);
		this.failureLabel.a(false);
	}

	private void initCheckingLabel() {
		e.a labelStyle = new e.a(ScreenTheme.primaryFont.getFont(), b.c);
		this.checkingLabel = new StyledLabel("", labelStyle);
		this.checkingLabel.d(ScreenTheme.primaryFont.getScale());
		this.Y.b(this.checkingLabel);
		this.checkingLabel.a((CharSequence) "@###checking_with_server");
		this.checkingLabel.T();
		this.checkingLabel.c(this.background.j() + this.background.l() / 2
				- this.checkingLabel.l() / 2, this.background.k()
				+ (this.background.m() / 2)
				+ Math.round(this.background.m() / 15));
		this.checkingLabel.a(false);
	}

	/**
	 * Always starts from hideAll, so each case only lists what it turns on. objectMap is read only
	 * in SUCCESS, and in FAILURE only checked for null.
	 */
	public void showWindow(WindowType window, Map<String, Object> objectMap) {
		hideAll();
		switch (window) {
		case ENTER_CODE:
			this.titleLabel.a(true);
			// Restores codeInput's original spot, because the FAILURE stage moves it to the
			// background's centre.
			this.codeInput.c(
					this.background.j() + this.background.l() / 2 + 15,
					this.titleLabel.k() - this.titleLabel.m() / 2 + 5);
			this.codeInput.a(true);
			this.enterButton.a(true);
			this.enterCodeHintLabel.a(true);
			break;
		case VALIDATE:
			this.checkingLabel.a(true);
			this.validatingLabel.a(true);
			// A value of 1.0 gives the loader tween a duration of 3.0.
			startLoader(1.0f);
			break;
		case SUCCESS:
			this.successLabel.a(true);
			this.okayButton.a(true);
			this.successFeedbackLabel.a(true);
			this.successTitleLabel.a(true);
			// With a map, the chip count and chip type are read as decimal strings. A missing or
			// non-numeric entry makes the parse throw NumberFormatException before any chip widget
			// is set.
			if (objectMap != null) {
				long chips = Long.parseLong((String) objectMap.get("scratchCardResponseChips"));
				int chipType = Integer.parseInt((String) objectMap.get("scratchCardResponseChipType"));
				this.chipsEarnedBg.a(true);
				// A chips value of 2500 becomes the text "2500", and T() is then called so the
				// centering below uses the new l().
				this.chipsLabel.a((CharSequence) ("" + chips));
				this.chipsLabel.T();
				this.chipsLabel.c(this.chipsEarnedBg.j()
						+ this.chipsEarnedBg.l() / 2 - this.chipsLabel.l() / 2
						+ 20, this.chipsEarnedBg.k() + 5);
				this.chipsLabel.a(true);
				showChipIcon(chipType);
			}
			// Runs with or without a map, and sets chipsLabel's final position: centred in
			// chipsEarnedBg, offset 10 to the right and vertically centred. Without a map, the
			// label keeps its last text.
			this.chipsEarnedBg.a(true);

			this.chipsLabel.T();
			this.chipsLabel.c(
					this.chipsEarnedBg.j() + this.chipsEarnedBg.l() / 2
							- this.chipsLabel.l() / 2 + 10,
					this.chipsEarnedBg.k() + this.chipsEarnedBg.m() / 2
							- this.chipsLabel.m() / 2);
			this.chipsLabel.a(true);

			break;
		case FAILURE:
			this.failureLabel.a(true);
			// Reads the current text and writes it straight back, keeping it in lastCode as well.
			// The field is then centred horizontally, 10 above the background's vertical midpoint.
			lastCode = this.codeInput.G();
			this.codeInput.b(lastCode);
			this.codeInput.c(
					this.background.j() + this.background.l() / 2 - this.codeInput.l() / 2,
					this.background.k() + this.background.m() - this.background.m() / 2 + 10);
			this.codeInput.a(true);

			// d(450) and c(true) are applied before the text is set, so the l() read for centering
			// below reflects them.
			this.failureTextLabel.d(450.0f);
			this.failureTextLabel.c(true);
			// The error text is set only when a map is given. With a null map, the label keeps its
			// previous text, which starts empty.
			if(objectMap!=null){
				this.failureTextLabel.a((CharSequence) "@###scratch_card_error_text");
			}
			// Placed 50 above the top of failButton, measured as failButton's k() plus m().
			this.failureTextLabel.c(this.background.j() + this.background.l() / 2 - this.failureTextLabel.l() / 2, this.failButton.k() + this.failButton.m() + 50);
			this.failureTextLabel.a(true);
			this.failButton.a(true);

			break;

		}
	}

	/**
	 * chipType 1 shows "successful_chip", and any other value shows "u_chip_icon". Each image is
	 * added to the popup once and reused, and hideAll hides it.
	 */
	private void showChipIcon(int chipType) {
		// chipType 1 maps to slot 0. Any other value, such as 2 or 0, maps to slot 1, matching the
		// image chosen below.
		int index = chipType == 1 ? 0 : 1;
		d chipIcon = this.chipIcons[index];
		if (chipIcon == null) {
			if (chipType == 1) {
				chipIcon = new d(this.X.d("successful_chip"));
			} else {
				chipIcon = new d(this.X.d("u_chip_icon"));
			}
			chipIcon.e(53.00f, 53.00f);
			chipIcon.c(this.chipsEarnedBg.j() + 9, this.chipsEarnedBg.m() / 2
					+ chipIcon.m() / 2 + 25);

			this.Y.b(chipIcon);
			this.chipIcons[index] = chipIcon;
		}
		chipIcon.a(true);
	}

	// A valid code has 10 alphanumeric characters and is not all digits.
	private String validateCode(String value) {
		// An empty field is rejected with the same message as a malformed code.
		if (value == "") {
			showValidationError("@###scratch_card_error_text");
			return "";
		}
		// "AB12CD34EF" passes. "1234567890" fails because it is all digits, "AB12" fails on
		// length, and "AB12-D34EF" fails on the '-'.
		if (value.length() == 10 && value.matches("[a-zA-Z0-9]*")
				&& !value.matches("[0-9]*")) {
			return value;
		} else {
			showValidationError("@###scratch_card_error_text");
			return "";
		}
	}

	/**
	 * Places the message so its right edge ends 10 past codeInput's right edge, 10 below
	 * codeInput. It also clears failureTextLabel so two error texts never show at once.
	 */
	private void showValidationError(String displayText) {
		this.validationMessageLabel.a((CharSequence) displayText);
		this.validationMessageLabel.T();
		this.validationMessageLabel
				.c(this.codeInput.j() + this.codeInput.l()
						- this.validationMessageLabel.l() + 10,
						(this.codeInput.k() - this.validationMessageLabel.m() - 10));
		// The backing is 40 wider than the message, so a message with an l() of 200 gets a
		// 240-wide backing. The next call centres it on the message both ways.
		this.validationErrorBg.e(
				this.validationMessageLabel.l() + 40.00f, 30.00f);
		this.validationErrorBg.c(this.validationMessageLabel.j()
				+ this.validationMessageLabel.l() / 2
				- this.validationErrorBg.l() / 2, this.validationMessageLabel.k()
				+ this.validationMessageLabel.m() / 2
				- this.validationErrorBg.m() / 2);
		this.validationMessageLabel.a(true);
		this.validationErrorBg.a(true);
		this.failureTextLabel.a(false);
		// The rejected text is kept in lastCode before the field is emptied, so the user retypes
		// from a blank field.
		lastCode = this.codeInput.G();
		this.codeInput.b("");
	}

	/**
	 * Covers every widget except background and closeButton. Chip icons are checked for null
	 * because showChipIcon creates them only on first use.
	 */
	private void hideAll() {
		this.titleLabel.a(false);

		this.codeInput.a(false);
		this.validationMessageLabel.a(false);
		this.enterButton.a(false);
		this.checkingLabel.a(false);
		this.failButton.a(false);
		this.failureTextLabel.a(false);
		this.validationErrorBg.a(false);
		this.okayButton.a(false);
		this.successFeedbackLabel.a(false);
		this.successTitleLabel.a(false);
		this.chipsLabel.a(false);
		this.chipsEarnedBg.a(false);
		this.enterCodeHintLabel.a(false);
		this.validatingLabel.a(false);
		this.successLabel.a(false);
		this.failureLabel.a(false);
		for (d chipIcon : this.chipIcons) {
			if (chipIcon != null) {
				chipIcon.a(false);
			}
		}
		// Also runs when the loader was never started; stopLoader only calls b on the callback
		// when its check returns true.
		stopLoader();
	}

	/**
	 * Expects the status as a decimal string under "scratchCardResponseStatus". "1" leads to
	 * SUCCESS and "2" to FAILURE. A missing or non-numeric status throws NumberFormatException,
	 * and the map itself must not be null.
	 */
	public void handleResponse(Map<String, Object> objectMap) {
		int responseStatus = Integer.parseInt((String) objectMap.get("scratchCardResponseStatus"));
		switch (responseStatus) {
		case 1:
			showWindow(WindowType.SUCCESS, objectMap);
			break;
		case 2:
			showWindow(WindowType.FAILURE, objectMap);
			break;
		// Any other status leaves the current stage as it is, so the loader keeps spinning in
		// VALIDATE.
		default:
		}
	}

	/**
	 * Placed centred, with its k() 25 plus half its own m() above the background's k(), below the
	 * checking text. It starts cleared until startLoader runs.
	 */
	private void initRoundLoader(h tweenCallback) {
		this.tweenCallback = tweenCallback;
		this.roundLoader = new d(this.X.d("roundloader"));
		this.roundLoader.e(88.00f, 88.00f);
		this.roundLoader.f(this.roundLoader.l() / 2, this.roundLoader.m() / 2);
		this.roundLoader.c(this.background.j() + this.background.l() / 2 - this.roundLoader.l() / 2, this.background.k() + (this.roundLoader.m() / 2) + 25);
		this.Y.b(this.roundLoader);
		this.roundLoader.a(false);
	}

	// Spins the loader endlessly until stopLoader() kills its tween.
	private void startLoader(float value) {
		// Sets the loader to true and resets its i() to 0 before starting, so every VALIDATE
		// starts the spin from the same angle.
		if (this.roundLoader != null) {
			this.roundLoader.a(true);
			this.roundLoader.i(0.0f);
			((c) c.a(this.roundLoader, 4, value * 3.00f).a(g.a_4).a(-1, 0.00f)).d(-360.00f)
					.a(this.tweenCallback);
		}
	}

	private void stopLoader() {
		if (this.roundLoader != null) {
			this.roundLoader.a(false);
			// The callback is queried for the loader first, and b is called only when that check
			// returns true.
			if (this.tweenCallback.a(this.roundLoader)) {
				this.tweenCallback.b(this.roundLoader);
			}
		}
	}

	// Closes the popup when key code 4 (back) is pressed.
	@Override
	public void a(float delta) {
		super.a(delta);
		if (com.badlogic.gdx.d_2.d.c(4)) {
			// hideAll runs before h_, so the loader tween is stopped and every stage widget is
			// cleared before the popup closes.
			hideAll();
			h_();
		}
	}

}
