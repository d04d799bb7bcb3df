/*
 * Shows a rebuy popup with one button per entry of the multiple-rebuy list. Each button carries
 * the tournament chips it grants and its price in gold or regular chips. The constructor builds
 * each entry as button, then tournament chip, then price label, because both label methods attach
 * to whichever button the rebuyButton field last held. Clicking an entry checks the matching
 * balance. It then either reports the spend, tracks it and sends a ReBuyRequest through the socket
 * message handler, or dispatches BTN_BUYGOLDBAR, and the popup closes in both cases. The close
 * button only tracks a ClosedReset event before closing.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.constants.BalanceDecreaseReason;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.AccountDetailResponse;
import app.message.MultipleRebuyButton;
import app.message.ReBuyRequest;
import app.message.TournamentDetails;
import app.message.TrnRebuy;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

public class RebuyPopup extends BasePopup {

	/**
	 * Holds only the button built last. addTournamentChip and addChipLabel read it, so each must
	 * run straight after addRebuyButton for the same index.
	 */
	private LocalizedButton rebuyButton;


	private TrnRebuy rebuyData;
	TextLabel header;
	private Group tournamentChipGroup;
	private TextLabel infoText;
	/**
	 * Supplies the tournament id placed in every ReBuyRequest.
	 */
	private TournamentDetails chipsListener;
	private AccountDetailResponse tournament;

	public RebuyPopup(Skin skin, TournamentDetails switchListener,
			AccountDetailResponse tournament, TrnRebuy rebuyData) {
		super(skin);
		this.chipsListener = switchListener;
		this.tournament = tournament;
		this.rebuyData = rebuyData;

		addBackground();
		addHeader();
		addInfoText();
		

		// An empty list builds no rebuy buttons, which leaves only the header, info text and close
		// button.
		for (int i = 0; i < rebuyData.getMultipleRebuyList().size(); ++i) {
			addRebuyButton(i);

			addTournamentChip(i);
			addChipLabel(i);
		}
		addCloseButton();
	}

	private void addInfoText() {
		infoText = new TextLabel();
		infoText.setText("@###rebuy_info1");
		infoText.setPosition(
				content.getWidth() / 2 - infoText.getWidth() / 2, 260);
		content.addActor(infoText);
	}

	private void addHeader() {
		header = new TextLabel();
		header.setText("@###rebuyTournamentHeader");
		header.setPosition((content.getWidth() - header.getWidth()) / 2,
				content.getHeight() - header.getHeight() * 7.5f
						+ 13 + 10 + 2F);
		content.addActor(header);
	}

	private void addRebuyButton(final int i) {

		rebuyButton = GameHelper.createCustomButton("resetnew_sel",
				"resetnew", skin);
		// Shifts the button's label inside its image, further left in test mode.
		rebuyButton.setOffset(-35, -20);
		if(GameConfig.isTestMode)
		{
			rebuyButton.setOffset(-50, -20);
		}
		rebuyButton.setSize(183.6F, 116.450005F);
		rebuyButton.setText("@###rebuy_button");

		// The layout depends on the list size. One entry is centred, two sit side by side, and
		// three or four form two rows, with a third entry centred on the lower row.
		int size = rebuyData.getMultipleRebuyList().size();

		if (size == 0) {
			rebuyButton.setPosition(content.getWidth() / 2
					- rebuyButton.getWidth() / 2, rebuyButton.getHeight() + 10
					- 30);
		} else if (size == 1) {
			rebuyButton.setPosition(content.getWidth() / 2
					- rebuyButton.getWidth() / 2, rebuyButton.getHeight() + 10
					- 30);
		} else if (size == 2) {
			// With two entries, 303.6 - 183.6 - 36.72 = 83.28 and 303.6 + 36.72 = 340.32 leave a
			// 73.44 gap between the buttons. Both sit at y = 116.45 + 10 - 30 = 96.45.
			if (i == 0) {
				rebuyButton.setPosition(content.getWidth() / 2
						- rebuyButton.getWidth() - rebuyButton.getWidth() / 5,
						rebuyButton.getHeight() + 10 - 30);
			}
			if (i == 1) {
				rebuyButton
						.setPosition(
								content.getWidth() / 2 + rebuyButton.getWidth()
										/ 5, rebuyButton.getHeight() + 10 - 30);
			}
		} else if (size == 3) {
			// The upper row is at 116.45 * 1.4 - 30 ≈ 133.03 and the lower row at 58.225 - 40 =
			// 18.225, using the same left and right x values as the two-entry case.
			if (i == 0) {
				rebuyButton.setPosition(content.getWidth() / 2
						- rebuyButton.getWidth() - rebuyButton.getWidth() / 5,
						(float) (rebuyButton.getHeight() * 1.4) - 30);
			}
			if (i == 1) {
				rebuyButton
						.setPosition(
								content.getWidth() / 2 + rebuyButton.getWidth()
										/ 5,
								(float) (rebuyButton.getHeight() * 1.4) - 30);
			}
			if (i == 2) {
				rebuyButton.setPosition(content.getWidth() / 2
						- rebuyButton.getWidth() / 2,
						rebuyButton.getHeight() / 2 - 10 - 30);
			}
		} else if (size == 4) {

			if (i == 0) {
				rebuyButton.setPosition(content.getWidth() / 2
						- rebuyButton.getWidth() - rebuyButton.getWidth() / 5,
						(float) (rebuyButton.getHeight() * 1.4) - 30);

			}
			if (i == 1) {
				rebuyButton
						.setPosition(
								content.getWidth() / 2 + rebuyButton.getWidth()
										/ 5,
								(float) (rebuyButton.getHeight() * 1.4) - 30);
			}
			if (i == 2) {
				rebuyButton.setPosition(content.getWidth() / 2
						- rebuyButton.getWidth() - rebuyButton.getWidth() / 5,
						rebuyButton.getHeight() / 2 - 10 - 30);
			}
			if (i == 3) {
				rebuyButton
						.setPosition(
								content.getWidth() / 2 + rebuyButton.getWidth()
										/ 5,
								rebuyButton.getHeight() / 2 - 10 - 30);
			}
		}

		rebuyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The index is captured by the listener, so each button buys its own entry. The
				// popup closes after the attempt whether the request went out or the buy-gold
				// action ran.
				sendRebuyRequest(i);

				close();
			}
		});

		content.addActor(rebuyButton);
	}

	private void addCloseButton() {
		Actor closeBtn = GameHelper.createButton("close_btn_green_normal",
				"close_btn_green_click", skin);
		closeBtn.setSize(73, 73);
		// Places the close button against the content's top-right corner, overhanging by 40% of
		// its 73 size.
		closeBtn.setPosition(content.getWidth() - closeBtn.getWidth() * 0.6f,
				content.getHeight() - closeBtn.getHeight() * 0.6f);

		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");

				// Analytics event for leaving without buying. Nothing is sent to the server.
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("st1", "Tournaments");
				data.put("n", "ClosedReset");
				TrackingUtility.sendMap(data);

				close();
			}
		});

		content.addActor(closeBtn);
	}

	private void sendRebuyRequest(int i) {
		long chipsAvailable = 0;
		long feeAmount = 0L;
		long chips = 0L;

		// Chip type 4 is paid with tournament chips, others with regular chips
		if (((MultipleRebuyButton) rebuyData.getMultipleRebuyList().get(i))
				.getRebuyChipType() == 4) {
			// Type 4 compares the gold balance with the entry fee. Any other type compares the
			// chip stack with the regular-chip rebuy price. In both cases the chips granted come
			// from the entry's chip balance.
			chipsAvailable = GlobalData.getInstance().getAccountDetails()
					.getGoldBal();
			chips = ((MultipleRebuyButton) rebuyData.getMultipleRebuyList().get(
					i)).getChipBal();
			feeAmount = ((MultipleRebuyButton) rebuyData.getMultipleRebuyList()
					.get(i)).getEntryFee();
		} else {
			chipsAvailable = GlobalData.getInstance().getAccountDetails()
					.getChipsStack();

			chips = ((MultipleRebuyButton) rebuyData.getMultipleRebuyList().get(
					i)).getChipBal();
			feeAmount = ((MultipleRebuyButton) rebuyData.getMultipleRebuyList()
					.get(i)).getRebuyInRegChips();
		}


		// A balance equal to the fee is enough: a gold balance of 500 against a fee of 500 sends
		// the request.
		if (chipsAvailable >= feeAmount) {
			GlobalData gd = GlobalData.getInstance();

			 GameState.logDebug("ReBuyRequest sendiong request");

			ReBuyRequest req = new ReBuyRequest(-1, gd.getPlayerId(),
					chipsListener.getTournamentId(), chips, feeAmount,
					((MultipleRebuyButton) rebuyData.getMultipleRebuyList().get(
							i)).getRebuyChipType());

			if (DormeVoGameApi.getInstance().isSdkReady()) {

				// The remaining balance reported to the SDK is the chip stack minus the fee. A
				// stack of 5000 with a fee of 1200 reports 3800.
				long afterSpentTokens = GlobalData.getInstance()
						.getAccountDetails().getChipsStack();
				afterSpentTokens -= feeAmount;
				DormeVoGameApi.getInstance().sendBalanceDecrease(
						"CHIPS", feeAmount, afterSpentTokens,
						BalanceDecreaseReason.SPEND, "TournamentCurrency");

			}

			Map<String, Object> data = new HashMap<String, Object>();
			data.put("st1", "Tournaments");
			data.put("n", "ResetBought");
			// The fee is tracked as a string value alongside the ResetBought event.
			data.put("v", "" + feeAmount);
			TrackingUtility.sendMap(data);

			// The request goes out as a SENDSOCKETMESSAGE event, after the balance report and the
			// tracking call.
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", req);

		} else {

			{
				// When the balance is short, no request or tracking is sent, and the
				// BTN_BUYGOLDBAR action is dispatched on the current controller.
				GlobalData.getInstance().getCurrentController()
						.dispatchAction("BTN_BUYGOLDBAR", null);
			}
		}
	}

	private void addBackground() {
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		background.setSize(607.2f, 372);

		content.addActor(background);
		sizeContent(background.getWidth(), background.getHeight());
	}

	private void addChipLabel(int index) {
		Image chipImage = null;

		// Icon and amount follow the entry's own chip type. Type 4 shows u_chip with the entry
		// fee, and other types show chip_icon with the regular-chip price.
		if (((MultipleRebuyButton) rebuyData.getMultipleRebuyList().get(index))
				.getRebuyChipType() == 4) {
			chipImage = new Image(skin.getDrawable("u_chip"));
			chipImage.setSize(29.2f, 29.6f);
		} else {
			chipImage = new Image(skin.getDrawable("chip_icon"));
			chipImage.setSize(28.4F, 28.4F);
		}
		rebuyButton.addActor(chipImage);
		// The icon starts at the button's horizontal middle, x = 91.8. For chip_icon it sits at y
		// = 14.2 + 10 = 24.2. Test mode moves it 22 further left.
		chipImage.setPosition(rebuyButton.getWidth() / 2,
				chipImage.getHeight() / 2 + 10);
		if(GameConfig.isTestMode)
		{
			chipImage.setPosition(rebuyButton.getWidth() / 2-22,
					chipImage.getHeight() / 2 + 10);
		}

		Label amountLabel = null;

		if (((MultipleRebuyButton) rebuyData.getMultipleRebuyList().get(index))
				.getRebuyChipType() == 4) {

			// Prices above 9999 use the compact format and smaller ones the India-locale amount
			// format, so 9999 prints in full while 10000 is compacted.
			amountLabel = new Label(
					(((MultipleRebuyButton) rebuyData.getMultipleRebuyList()
							.get(index)).getEntryFee() > 9999 ? NumberFormatter
							.formatCompact(
									((MultipleRebuyButton) rebuyData
											.getMultipleRebuyList().get(index))
											.getEntryFee(), 2, 4)
							: NumberFormatter.formatAmount(
									((MultipleRebuyButton) rebuyData
											.getMultipleRebuyList().get(index))
											.getEntryFee(), GameState
											.getIndiaLocale())),
					new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(),
							Color.WHITE));
					
		}
		else
		{
			amountLabel = new Label(
					(((MultipleRebuyButton) rebuyData.getMultipleRebuyList()
							.get(index)).getRebuyInRegChips() > 9999 ? NumberFormatter
							.formatCompact(
									((MultipleRebuyButton) rebuyData
											.getMultipleRebuyList().get(index))
											.getRebuyInRegChips(), 2, 4)
							: NumberFormatter.formatAmount(
									((MultipleRebuyButton) rebuyData
											.getMultipleRebuyList().get(index))
											.getRebuyInRegChips(), GameState
											.getIndiaLocale())),
					new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(),
							Color.WHITE));
		}
		// The price label sits directly right of the icon, on the same baseline y.
		amountLabel.setPosition(chipImage.getX() + chipImage.getWidth(),
				chipImage.getY());

		rebuyButton.addActor(amountLabel);
		
	}

	private void addTournamentChip(int index) {
		// A fresh group is made for each entry. The field keeps only the most recent one.
		tournamentChipGroup = new Group();

		Image chipImage = new Image(skin.getDrawable("tourneChip"));
		chipImage.setSize(19.140001F, 19.800001F);
		// Scales the tournament chip by 1.5 to about 28.71 x 29.7.
		chipImage.setSize(chipImage.getWidth() * 1.5f,
				chipImage.getHeight() * 1.5f);

		Label amountLabel = new Label(NumberFormatter.formatAmount(
				((MultipleRebuyButton) rebuyData.getMultipleRebuyList()
						.get(index)).getChipBal(), GameState.getIndiaLocale()),
				new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(),
						Color.valueOf("ffbf00")));
						
		amountLabel.setX(chipImage.getX() + chipImage.getWidth());
		amountLabel.setY(2);

		tournamentChipGroup.addActor(chipImage);
		tournamentChipGroup.addActor(amountLabel);

		float width = chipImage.getWidth() + amountLabel.getWidth();
		tournamentChipGroup.setWidth(width);
		// Same fixed spot inside every button, near its top-left, not centred.
		tournamentChipGroup.setPosition(15, 65);

		rebuyButton.addActor(tournamentChipGroup);
	}

}
