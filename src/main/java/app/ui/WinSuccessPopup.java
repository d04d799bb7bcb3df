/*
 * Shows the reward popup for a verify-code response: the chip amount and a success message, plus a
 * divider and a second, hammer-icon amount when the response's bonus value is positive. The
 * constructor copies chips and bonus from the response, reports the chip grant to the SDK when it
 * is ready, then calls buildLayout to size the content and add each actor in drawing order. Okay
 * plays a click and closes; the corner close button also asks the current controller to show the
 * lobby buttons first.
 */
package app.ui;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.VerifyCodeResponse;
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

public class WinSuccessPopup extends BasePopup {

	IconLabel messageLabel;
	protected final float panelWidth = 506.88f;
	protected final float panelHeight = 289.2f;
	private final float headerHeight = 82.62858f;
	private final float bodyY =  206.57144f;

	private int chips = 0;
	private int bonusValue = 0;

	public WinSuccessPopup(Skin skin, VerifyCodeResponse verifyCodeResponse) {
		super(skin);
		this.chips = verifyCodeResponse.getChips();
		this.bonusValue = verifyCodeResponse.getForceToken();
		// Notify SDK for custom CHIPS currency reward
		if (DormeVoGameApi.getInstance().isSdkReady()) {
			long amount = this.chips;
			// The reported new balance is the current chip stack plus this reward: holding 5,000
			// and receiving 1,000 reports 6,000.
			long newBal = GlobalData.getInstance().getAccountDetails().getChipsStack() + amount;
			DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", amount, newBal, BalanceIncreaseReason.GRANT);
		}
		buildLayout();

	}

	private Image createBackground() {
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		background.setSize(panelWidth, panelHeight);
		return background;
	}

	private Button createCloseButton() {
		Button closeButton = GameHelper.createButton(
				"close_btn_green_normal",
				"close_btn_green_click", skin);
		closeButton.setSize(73, 73);
		// Each coordinate is the panel size minus 60% of 73, which puts the button at (463.08,
		// 245.4), overhanging the top-right corner.
		closeButton.setPosition(panelWidth - closeButton.getWidth() * 0.6f,
				panelHeight - closeButton.getHeight() * 0.6f);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				showLobbyButtons();
				close();
			}
		});
		return closeButton;
	}

	private Group createHammerBonus() {
		Group verticalGroup = new Group();
		Image hammerIcon = new Image(skin.getDrawable("ac_hammer"));
		hammerIcon.setSize(52.140003f, 45.54f);
		hammerIcon.setRotation(90);
		hammerIcon.setPosition(0, 0);

		Label.LabelStyle labelStyle = new Label.LabelStyle(
				GamePlayScreen.cardBackTexture.getFont(), Color.YELLOW);
		Label chipLabel = new Label(
				NumberFormatter.formatAmount(bonusValue,
						GameState.getIndiaLocale()), labelStyle);
		chipLabel.setAlignment(Align.left);
		chipLabel.setPosition(hammerIcon.getX() + hammerIcon.getWidth() / 2f
				- 20f, hammerIcon.getY() + 9);

		verticalGroup.addActor(hammerIcon);
		verticalGroup.addActor(chipLabel);

		if (bonusValue > 0) {
			// With a bonus, the hammer group sits at a fixed x of 308.44, right of the divider at
			// about 252.45.
			verticalGroup.setPosition(308.44f,
					(panelHeight - verticalGroup.getHeight())
							* 0.5f);
		} else {
			verticalGroup.setPosition((panelWidth - verticalGroup
									.getWidth()) / 2 - 70f,
					(panelHeight - verticalGroup.getHeight())
							* 0.5f);
		}
		return verticalGroup;
	}

	private Button createOkayButton() {
		LocalizedButton okayButton = GameHelper.createCustomButton(
				"greenbutton", "greenbutton_sel", skin);
		okayButton.setSize(170, 81);
		okayButton.setPosition((panelWidth - okayButton
				.getWidth()) / 2, okayButton.getHeight()
				* 0.4f - 15f);
		okayButton.setOffset(0, 5);
		okayButton.setText("@###okay_button");
		okayButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});
		return okayButton;
	}

	private void showLobbyButtons() {
		GlobalData.getInstance().getCurrentController()
				.dispatchAction("onShowLobbyButtons", null);
	}

	private Image createDivider() {
		Image divider = new Image(skin.getDrawable("claimstatus_bar"));
		divider.setSize(1.98f, 29.04f);
		// x = (506.88 - 1.98) / 2 = 252.45, between the two reward groups; y = 14.52 + 144.6 =
		// 159.12.
		divider.setPosition((panelWidth - divider.getWidth()) / 2.0f,
				divider.getHeight() / 2.0f + 144.6f);
		return divider;
	}

	protected Group createChipReward() {
		Group horizontalGroup = new Group();

		Image chipImage = new Image(skin.getDrawable("successful_chip"));
		chipImage.setSize(48, 48);
		chipImage.setPosition(0, 0);

		Label.LabelStyle labelStyle = new Label.LabelStyle(
				GamePlayScreen.cardBackTexture.getFont(), Color.YELLOW);
		Label chipLabel = new Label(
				NumberFormatter.formatAmount(chips,
						GameState.getIndiaLocale()), labelStyle);
		chipLabel.setAlignment(Align.left);
		chipLabel.setPosition(chipImage.getX() + chipImage.getWidth() + 10f,
				chipImage.getY() + 9);

		horizontalGroup.addActor(chipImage);
		horizontalGroup.addActor(chipLabel);

		// Neither group sets a size, so its width and height read 0, and y = 289.2 * 0.5 = 144.6.
		// With a bonus and a label 60 wide, x = 253.44 - 48 - 60 - 35 = 110.44, and the right edge
		// falls at 228.44, short of the divider. Without a bonus, x = 253.44 - 70 = 183.44.
		if (bonusValue > 0) {
			horizontalGroup.setPosition(panelWidth / 2.0f
					- chipImage.getWidth() - chipLabel.getWidth() - 35f,
					(panelHeight - horizontalGroup.getHeight()) * 0.5f);
		} else {
			horizontalGroup.setPosition((panelWidth - horizontalGroup
									.getWidth()) / 2 - 70f,
					(panelHeight - horizontalGroup.getHeight())
							* 0.5f);
		}
		return horizontalGroup;
	}

	protected Image createHeader() {
		TextLabel headerImage = new TextLabel();
		headerImage.setSize(229, 33);
		headerImage.setText("@###successheader");
		// If the label keeps its height of 33, y = (82.63 - 33) / 2 + 206.57 + 5 ≈ 236.39, within
		// the top band above bodyY.
		headerImage.setPosition(
				(panelWidth - headerImage.getWidth()) / 2,
				(headerHeight - headerImage.getHeight()) / 2.0f + bodyY
						- 8f + 13f);
		return headerImage;
	}

	protected Actor createMessage() {
		Label.LabelStyle labelStyle = new Label.LabelStyle(
				GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
		messageLabel = new IconLabel("", labelStyle);
		messageLabel.setAlignment(Align.center);
		// The bonus message key is used only when a bonus was granted, matching the divider and
		// hammer group that buildLayout adds.
		if (bonusValue > 0) {
			messageLabel.setText("@###successmessage_bonus");
		} else {
			messageLabel.setText("@###successmessage");
		}
		// Packed before positioning so its size reflects the set text. It is then centred
		// horizontally, nudged 1 left, with y at 45% of the spare height.
		messageLabel.pack();
		messageLabel.setPosition(
				(panelWidth - messageLabel.getWidth()) / 2 - 1f,
				(panelHeight - messageLabel.getHeight()) * 0.45f);
		return messageLabel;
	}

	private void buildLayout() {
		// Content is sized first; actors added later draw on top, so the background is at the
		// bottom and the close button is on top.
		sizeContent(panelWidth, panelHeight);
		content.addActor(createBackground());
		content.addActor(createHeader());
		content.addActor(createChipReward());
		content.addActor(createMessage());
		if (bonusValue > 0) {
			content.addActor(createDivider());
			content.addActor(createHammerBonus());
		}
		content.addActor(createOkayButton());
		content.addActor(createCloseButton());
	}
}
