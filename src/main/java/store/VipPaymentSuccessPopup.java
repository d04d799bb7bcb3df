/*
 * Shows the VIP payment success popup; the constructor lays out a background, a centred header, a
 * close button and an okay button. showPaymentResult then adds a group with the purchase amount
 * and the extra chips, formatted by size. When the SDK is ready, it also reports the chip grant
 * with the resulting balance. The close button also asks the current screen to show the lobby
 * buttons, while the okay button only closes.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.constants.BalanceIncreaseReason;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.VipCongratulationMessage;

import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class VipPaymentSuccessPopup extends BasePopup {

	private Group buttonGroup;
	protected final int popupWidth = 666;
	protected final int popupHeight = 355;
	private final int headerSize = 78;
	private final int headerY = 277;
	private LocalizedButton okayButton;

	public VipPaymentSuccessPopup(Skin skin, Object response) {
		super(skin);
		buildLayout();
	}

	private Button createCloseButton() {
		Button closeBtn = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		closeBtn.setSize(78, 78);
		// With size 78, x is 666 - 46.8 = 619.2 and y is 355 - 62.4 = 292.6, so the button
		// overhangs the top right corner.
		float x = popupWidth - closeBtn.getWidth() * 0.60f;
		closeBtn.setPosition(x, popupHeight - closeBtn.getHeight() * 0.80f);
		closeBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				notifyLobbyButtons();
				close();
			}
		});
		return closeBtn;
	}

	private Group createOkayButton() {
		okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
		okayButton.setSize(170, 81);
		okayButton.setText("@###okay_button");
		okayButton.setPosition(250, 20);
		okayButton.setDisabled(true);
		okayButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});

		return okayButton;
	}

	/**
	 * Posts onShowLobbyButtons to the current screen; only the close button calls this.
	 */
	private void notifyLobbyButtons() {
		GlobalData.getInstance().getCurrentScreen().postMessage("onShowLobbyButtons", null);
	}

	private void buildLayout() {

		sizeContent(popupWidth, popupHeight);
		content.addActor(createBackground());
		content.addActor(createHeaderLabel());
		content.addActor(createCloseButton());
		buttonGroup = new Group();
		buttonGroup.addActor(createOkayButton());
		content.addActor(buttonGroup);

	}

	private Image createBackground() {
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		background.setSize(popupWidth, popupHeight);
		return background;
	}

	protected Image createHeaderLabel() {
		TextLabel headerTf = new TextLabel();
		headerTf.setText("@###vip_payment_success_header");
		headerTf.setSize(175, 38);
		// Centres the header: x is (666 - 175) / 2 = 245.5 and y is 277 + 20 + 7 = 304.
		headerTf.setPosition((popupWidth - headerTf.getWidth()) / 2,
				headerY + (headerSize - headerTf.getHeight()) / 2 + 7);
		return headerTf;
	}

	protected Actor createAmountsGroup(VipCongratulationMessage payment) {

		Group group = new Group();
		Label.LabelStyle titleLabelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
		IconLabel data1 = new IconLabel("", titleLabelStyle);
		String amt;
		// Amounts above 999,999,999 use the compact format; others use the India locale format.
		amt = payment.getPurchaseAmt() > 999999999l
				? NumberFormatter.formatCompact(payment.getPurchaseAmt(), 2, 4)
				: NumberFormatter.formatAmount(payment.getPurchaseAmt(), GameState.getIndiaLocale());

		// Above 99,999,999,999 the amount is converted to crores by dividing by 10,000,000, so
		// 150,000,000,000 becomes 15,000 and gets the Cr suffix. A crore count above 99,999 uses
		// the compact format without the suffix.
		if (payment.getPurchaseAmt() > 99999999999l) {
			long crAmount = payment.getPurchaseAmt() / 10000000l;
			amt = crAmount > 99999l ? NumberFormatter.formatCompact(crAmount, 2, 4)
					: NumberFormatter.formatAmount(crAmount, GameState.getIndiaLocale()) + "Cr";
		}
		data1.setPosition(333, 190);
		data1.setAlignment(Align.center);
		// Above 99,999 the lakh text gets the amount divided by 100,000 as a float, so 250,000
		// shows as 2.5 and 100,000 as 1.0. Otherwise the formatted amt is used.
		if (payment.getPurchaseAmt() > 99999)
			data1.setFormattedText("@###vip_payment_success_data1_lakh", "" + payment.getPurchaseAmt() / 100000.0f);
		else
			data1.setFormattedText("@###vip_payment_success_data1", "" + amt);
		String extraChips;
		// Extra chips follow the same size rules as the purchase amount.
		extraChips = payment.getExtraChips() > 999999999l
				? NumberFormatter.formatCompact(payment.getExtraChips(), 2, 4)
				: NumberFormatter.formatAmount(payment.getExtraChips(), GameState.getIndiaLocale());

		if (payment.getExtraChips() > 99999999999l) {
			long crAmount = payment.getExtraChips() / 10000000l;
			extraChips = crAmount > 99999l ? NumberFormatter.formatCompact(crAmount, 2, 4)
					: NumberFormatter.formatAmount(crAmount, GameState.getIndiaLocale()) + "Cr";
		}
		if (DormeVoGameApi.getInstance().isSdkReady()) {
			long chipsBought = payment.getExtraChips();
			// The reported final balance is the current chip stack plus the extra chips.
			long finalChips = GlobalData.getInstance().getAccountDetails().getChipsStack() + chipsBought;
			DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", chipsBought, finalChips,
					BalanceIncreaseReason.GRANT);

		}
		IconLabel data2 = new IconLabel("", titleLabelStyle);
		data2.setFormattedText("@###vip_payment_success_data2", "" + extraChips);
		data2.setAlignment(Align.center);
		data2.setPosition(333, 130);
		TextLabel data3 = new TextLabel();
		data3.setText("@###vip_payment_success_data3");
		data3.setPosition(333, 120);
		data3.setFontSize(30);

		group.addActor(data1);
		group.addActor(data2);

		return group;
	}

	/**
	 * Each call adds a new amounts group on top of the content and reports the grant again when
	 * the SDK is ready.
	 */
	public void showPaymentResult(VipCongratulationMessage payment) {
		content.addActor(createAmountsGroup(payment));

	}

}
