/*
 * Shows a single top-up offer as one button that displays the tournament chips granted and the
 * fee, with a close button in the corner. The constructor creates the button before the chip group
 * and fee label because both are added as children of topUpButton. A click plays a sound, runs
 * sendTopUpRequest and closes the popup. That method checks the gold balance for fee type 4 or the
 * chip stack otherwise, then sends a TopupRequest through the socket message handler or dispatches
 * BTN_BUYGOLDBAR.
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

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.AccountDetailResponse;
import app.message.TopupRequest;
import app.message.TournamentDetails;
import app.message.TrnTopup;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.NumberFormatter;
import analytics2.GameState;

public class TopUpPopup extends BasePopup {

	private LocalizedButton topUpButton;

	private TrnTopup topUpData;
	TextLabel header;
	private Group tournamentChipGroup;
	private TextLabel infoText;
	/**
	 * Supplies the tournament id sent in the TopupRequest.
	 */
	private TournamentDetails chipsListener;
	private AccountDetailResponse tournament;

	public TopUpPopup(Skin skin, TournamentDetails chipsListener,
			AccountDetailResponse tournament, TrnTopup topUpData) {
		super(skin);
		this.chipsListener = chipsListener;
		this.tournament = tournament;
		this.topUpData = topUpData;

		addBackground();
		addHeader();
		addInfoText();
		addTopUpButton();

		addTournamentChip();
		addChipLabel();
		addCloseButton();
	}

	private void addInfoText() {
		infoText = new TextLabel();
		infoText.setText("@###topup_info");
		infoText.setPosition(
				content.getWidth() / 2 - infoText.getWidth() / 2, 280);

		content.addActor(infoText);

	}

	private void addHeader() {
		header = new TextLabel();
		header.setText("@###rebuyTournamentHeader");
		// The +22 and -22 cancel, so the header sits 7.5 of its heights below the top, raised by
		// 13.
		header.setPosition((content.getWidth() - header.getWidth()) / 2,
				content.getHeight() - header.getHeight() * 7.5f
						+ 13 + 22 - 22F);
		content.addActor(header);
	}

	private void addTopUpButton() {

		topUpButton = GameHelper.createCustomButton("resetnew_sel",
				"resetnew", skin);
		// Shifts the button's label inside its image.
		topUpButton.setOffset(-45, -20);
		topUpButton.setSize(183.6F, 116.450005F);
		topUpButton.setText("@###rebuy_button");

		// Centred horizontally at x = 303.6 - 91.8 = 211.8, with its bottom at 116.45 + 10 =
		// 126.45.
		topUpButton.setPosition(content.getWidth() / 2
				- topUpButton.getWidth() / 2, topUpButton.getHeight() + 10);

		topUpButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The popup closes after the attempt, whether the request went out or the buy-gold
				// action ran.
				sendTopUpRequest();

				close();
			}
		});

		content.addActor(topUpButton);
	}

	private void addCloseButton() {
		Actor closeBtn = GameHelper.createButton("close_btn_green_normal",
				"close_btn_green_click", skin);
		closeBtn.setSize(73, 73);
		// Overhangs the content's top-right corner by 40% of the 73 button size.
		closeBtn.setPosition(content.getWidth() - closeBtn.getWidth() * 0.6f,
				content.getHeight() - closeBtn.getHeight() * 0.6f);

		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});

		content.addActor(closeBtn);
	}

	private void sendTopUpRequest() {
		long chipsAvailable = 0;
		long feeAmount = 0L;
		long chips = 0L;
		// Fee type 4 is paid with tournament chips, others with regular chips
		if (topUpData.getFeeType() == 4) {
			// Both branches take the same chip value and fee from the top-up data. Only the
			// balance compared against the fee differs between gold and the chip stack.
			chipsAvailable = GlobalData.getInstance().getAccountDetails()
					.getGoldBal();

			chips = topUpData.getChipValue();
			feeAmount = topUpData.getFee();
		} else {
			chipsAvailable = GlobalData.getInstance().getAccountDetails()
					.getChipsStack();
					
					

			chips = topUpData.getChipValue();
			feeAmount = topUpData.getFee();
		}

		// A balance equal to the fee is enough. The request carries only the player and tournament
		// ids, and no chip or fee amount. When short, the BTN_BUYGOLDBAR action runs instead.
		if (chipsAvailable >= feeAmount) {
			GlobalData gd = GlobalData.getInstance();

			TopupRequest req = new TopupRequest(-1, gd.getPlayerId(),
					chipsListener.getTournamentId());

			TeenPattiGame.messageHandler.onEvent(
					"SENDSOCKETMESSAGE", req);

		} else {

			{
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

	private void addChipLabel() {
		Image chipImage = null;

		if (topUpData.getFeeType() == 4) {
			chipImage = new Image(skin.getDrawable("u_chip"));
			chipImage.setSize(29.2f, 29.6f);
		} else {
			chipImage = new Image(skin.getDrawable("chip_icon"));
			chipImage.setSize(28.4F, 28.4F);
		}
		topUpButton.addActor(chipImage);

		// The icon starts 15 left of the button's middle, at x = 76.8. Its y is half its height
		// plus 10, for example 24.2 for chip_icon.
		chipImage.setPosition(topUpButton.getWidth() / 2 - 15,
				chipImage.getHeight() / 2 + 10);

		// Fees above 9999 use the compact format and smaller fees the India-locale amount format.
		Label amountLabel = new Label(
				(topUpData.getFee() > 9999 ? NumberFormatter.formatCompact(
						topUpData.getFee(), 2, 4) : NumberFormatter
						.formatAmount(topUpData.getFee(), GameState
								.getIndiaLocale())),
				new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(),
						Color.WHITE));
		amountLabel.setPosition(chipImage.getX() + chipImage.getWidth(),
				chipImage.getY());
		topUpButton.addActor(amountLabel);
	}

	private void addTournamentChip() {
		tournamentChipGroup = new Group();

		Image chipImage = new Image(skin.getDrawable("tourneChip"));
		chipImage.setSize(19.140001F, 19.800001F);
		chipImage.setSize(chipImage.getWidth() * 1.5f,
				chipImage.getHeight() * 1.5f);

		Label amountLabel = new Label(NumberFormatter.formatAmount(
				topUpData.getChipValue(), GameState.getIndiaLocale()),
				new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(),
						Color.valueOf("ffbf00")));
		amountLabel.setX(chipImage.getX() + chipImage.getWidth());
		amountLabel.setY(2);

		tournamentChipGroup.addActor(chipImage);
		tournamentChipGroup.addActor(amountLabel);

		float width = chipImage.getWidth() + amountLabel.getWidth();
		tournamentChipGroup.setWidth(width);
		// Centres the group in the 183.6-wide button. Its width is the 28.71 chip plus the label
		// width, so a 60-wide label gives x ≈ 47.4.
		tournamentChipGroup.setPosition(
				(topUpButton.getWidth() - tournamentChipGroup.getWidth()) / 2,
				65);

		topUpButton.addActor(tournamentChipGroup);
	}

}
