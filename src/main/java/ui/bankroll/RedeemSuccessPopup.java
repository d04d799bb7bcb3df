/*
 * Shows a confirmation popup after chips are redeemed: a title, a row with a credit message, chip
 * icon and formatted amount, and OK and close buttons. Construction reports a balance increase
 * through the game API when its SDK is ready, and sends an analytics event saying the popup was
 * seen. Both buttons go through close, which sends a matching closed event carrying the same
 * amount.
 */
package ui.bankroll;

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

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class RedeemSuccessPopup extends BasePopup {

	/**
	 * Starting size only; buildLayout overwrites both fields before the content is sized.
	 */
	protected float popupWidth = 507;
	protected float popupHeight = 318;

	protected final float titleAreaHeight;
	protected final float contentHeight;
	private LocalizedButton okayButton;
	long amount;

	public RedeemSuccessPopup(Skin skin, long amount) {
		super(skin);
		// Derived from the starting popupHeight of 318, before buildLayout changes it. 318 / 3.5 =
		// 90.86, cast to 90, which leaves contentHeight 228. The title placement keeps using these
		// values.
		titleAreaHeight = (int) (popupHeight / 3.5f);
		contentHeight = popupHeight - titleAreaHeight;
		this.amount = amount;
		buildLayout(amount);
		if (DormeVoGameApi.getInstance().isSdkReady()) {
			// The reported balance is the stored chip stack with the redeemed amount added.
			long balance = GlobalData.getInstance().getAccountDetails().getChipsStack() + amount;
			DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", amount, balance, BalanceIncreaseReason.GRANT);
		}
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("st1", "ChipsBank");
		dataMap.put("n", "SawChipsRedeemedPopup");
		dataMap.put("v", "" + amount);
		TrackingUtility.sendMap(dataMap);
	}

	private void buildLayout(long amount) {
		// Final dimensions. The background, title, row and buttons all read these fields, so they
		// are set before any create call.
		popupWidth = 536.58f;
		popupHeight = 312.18002f;
		sizeContent(popupWidth, popupHeight);

		content.addActor(createBackground());
		content.addActor(createTitle());
		content.addActor(createChipsRow(amount));
		content.addActor(createOkayButton());
		// Added last so it draws above the other actors.
		content.addActor(createCloseButton());

	}

	private Image createBackground() {
		Image img = new Image(skin.getDrawable("big_popup_bg"));
		img.setSize(popupWidth, popupHeight);
		return img;
	}

	private Button createCloseButton() {
		Button closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeButton.setSize(78, 78);
		// Centred on the top-right corner, so half of it overhangs the background.
		closeButton.setPosition(popupWidth - closeButton.getWidth() * 0.5f, popupHeight - closeButton.getHeight() * 0.5f);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});
		return closeButton;
	}

	protected Image createTitle() {
		TextLabel winTitleImage = new TextLabel();
		winTitleImage.setText("@###broll_couponsuccesstitle");
		winTitleImage.setSize(376, 26);
		// Vertically centred in the title band above the content area, plus 4 px: (90 - 26) / 2 +
		// 228 + 4 = 264.
		winTitleImage.setPosition((popupWidth - winTitleImage.getWidth()) / 2, (titleAreaHeight - winTitleImage.getHeight()) / 2 + contentHeight + 4);

		return winTitleImage;
	}

	protected Actor createChipsRow(long amount) {
		Group chips = new Group();
		Image chipsImage = new Image(skin.getDrawable("chip_icon"));
		chipsImage.setSize(47, 47);

		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.ORANGE);
		// The amount is formatted with the India locale from GameState.
		IconLabel chipsLabel = new IconLabel(NumberFormatter.formatAmount(amount, GameState.getIndiaLocale()), style);
		chipsLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
		chipsLabel.setPosition(chipsImage.getWidth(), (chipsImage.getHeight() - chipsLabel.getHeight()) / 2);

		Label.LabelStyle style1 = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
		IconLabel creditLabel = new IconLabel("@###broll_couponsuccess1", style1);
		creditLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
		// The credit text sits left of the chip icon with a 10 px gap, so its x is negative within
		// the chips group.
		creditLabel.setPosition(chipsImage.getX() - creditLabel.getWidth() - 10, chipsImage.getY() + chipsImage.getHeight() / 2 - creditLabel.getHeight() / 2);

		chips.addActor(chipsImage);
		chips.addActor(chipsLabel);
		chips.addActor(creditLabel);
		// Width covers only the icon and the amount; the credit text extends outside it to the
		// left.
		chips.setSize(chipsImage.getWidth() + chipsLabel.getWidth(), chipsImage.getHeight());

		IconLabel winUnhappyTitle = new IconLabel("@###broll_couponsuccess", style1);
		winUnhappyTitle.setFontSize(GamePlayScreen.buttonTexture.getSize());
		winUnhappyTitle.setSize(popupWidth - 100, winUnhappyTitle.getHeight() - 5);
		winUnhappyTitle.setAlignment(Align.center);
		// The message line sits directly on top of the chips row inside the outer group.
		winUnhappyTitle.setPosition(0, chips.getHeight());

		Group from = new Group();
		from.addActor(chips);
		from.addActor(winUnhappyTitle);

		from.setSize(winUnhappyTitle.getWidth(), winUnhappyTitle.getHeight() + chips.getHeight());
		// Centred horizontally; vertically placed at 52.5% of the free space, slightly above
		// centre.
		from.setPosition((popupWidth - from.getWidth()) / 2, (popupHeight - from.getHeight()) * 0.525f);
		// The chips row is centred in the outer group, then shifted 50 px right and 20 px below
		// the group's origin.
		chips.setPosition((from.getWidth() - chips.getWidth()) / 2 + 50, -20);
		return from;
	}

	protected Button createOkayButton() {
		okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
		okayButton.setTooltip("Roboto-Medium_0.ttf");
		okayButton.setSize(127.68f, 62.7f);
		okayButton.setOffset(0, 5);
		okayButton.setText("@###okay_button");
		// Near the bottom edge: 62.7 * 0.3 - 7 = 11.81.
		okayButton.setPosition((popupWidth - okayButton.getWidth()) / 2, okayButton.getHeight() * 0.3f - 7);
		okayButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});
		return okayButton;
	}
	@Override
	public void close() {
		// The event is sent after super.close. Both the OK and close buttons call this method, so
		// either one logs it.
		super.close();
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("st1", "ChipsBank");
		dataMap.put("n", "ClosedRedeemSuccessfulPopUp");
		dataMap.put("v", "" + amount);
		TrackingUtility.sendMap(dataMap);
	}
}
