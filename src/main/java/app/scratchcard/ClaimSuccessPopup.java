/*
 * Builds a popup confirming a claim, with a sized background, a banner, a localized header and
 * message, the credited amount beside a chip icon, and two buttons that both close it. The
 * constructor runs buildLayout once. Its steps must keep their order because later pieces position
 * themselves from popupBackground and saleBanner, which earlier steps create. Both buttons share
 * one listener, which plays a click sound and closes the popup when the clicked actor is named
 * buttonClose.
 */
package app.scratchcard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class ClaimSuccessPopup extends BasePopup {
	private Image popupBackground;
	private Image saleBanner;

	public ClaimSuccessPopup(Skin skin,long crAdded) {
		super(skin);

		buildLayout(crAdded);
	}

	/**
	 * Shared by both buttons. The sound plays on every change, but close only runs for an actor
	 * named buttonClose. Both buttons carry that name, so either one dismisses the popup.
	 */
	ChangeListener closeListener = new ChangeListener() {
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			GameHelper.playSound("button_click");
			String text = ((Button) event.getListenerActor()).getName();
			if (text.equals("buttonClose")) {
				close();
			}
		}
	};

	private void addButtons() {

		LocalizedButton okayBtn = GameHelper.createCustomButton(
				"Sub_Okay-button", "Sub_Okay-button_sel", skin);

		okayBtn.setSize(149.82f, 71.94f);
		okayBtn.setText("@###okay_button");
		okayBtn.setName("buttonClose");
		okayBtn.setOffset(0,7);

		if (GameConfig.state == 1) {
			okayBtn.setOffset(5, 12);

		}
		// Centred on the background's width and aligned with its bottom edge; with the 475.2-wide
		// background at the origin, x is 237.6 − 74.91 = 162.69.
		okayBtn.setPosition(popupBackground.getWidth() / 2 - okayBtn.getWidth() / 2, popupBackground.getY());
		okayBtn.addListener(closeListener);
		content.addActor(okayBtn);

		Actor btnClose = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
		btnClose.setSize(72.600006f,72.600006f);
		btnClose.setName("buttonClose");
		// Placed at 92% across and 88% up the background, about (437.18, 243.94) with the
		// background at the origin, so it sits near the top-right corner.
		btnClose.setPosition(popupBackground.getX() + popupBackground.getWidth() * .92f, popupBackground.getY() + popupBackground.getHeight() * .88f);
		btnClose.addListener(closeListener);
		content.addActor(btnClose);
	}

	private void addSpacer() {

	}

	private void addHeader() {
		TextLabel header = new TextLabel();
		header.setText("@###sc_claimed_header");
		// The y is 36 below the background's top, 241.2 for the 277.2-high background; when
		// GameConfig.state is 1 the block below moves it to 30 below instead.
		header.setPosition(
				(popupBackground.getX() + popupBackground.getWidth()) / 2 - header.getWidth() / 2,
				popupBackground.getY() + popupBackground.getHeight() - 36.0f);

		if (GameConfig.state == 1) {
			header.setPosition(
					(popupBackground.getX() + popupBackground.getWidth()) / 2 - header.getWidth() / 2,
					popupBackground.getY() + popupBackground.getHeight() - 30.0f);

		}

		content.addActor(header);
	}

	private void addSaleBanner() {
		saleBanner = new Image(skin.getDrawable("ftsalemiddlebg"));
		saleBanner.setSize(477.84003f,147.84001f);
		// The second setSize scales the first one, giving a width of 477.84 × 0.9 = 430.06 and a
		// height of 147.84 × 0.8 = 118.27.
		saleBanner.setSize(saleBanner.getWidth() * .9f, saleBanner.getHeight() * .8f);
		saleBanner.setPosition(content.getWidth() / 2 - saleBanner.getWidth() / 2, 80);
		content.addActor(saleBanner);
	}

	private void addBackground() {
		popupBackground = new Image(skin.getDrawable("big_popup_bg"));
		popupBackground.setSize(475.2f,277.2f);
		// This must run before the other add steps, since they position against the content size
		// set here and against popupBackground itself.
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());

		content.addActor(popupBackground);

	}

	private void addClaimSummary(long crAdded) {
		TextLabel claimSuccessImage = new TextLabel();
		claimSuccessImage.setText("@###sc_claim_success");
		claimSuccessImage.setPosition(content.getWidth() / 2 - claimSuccessImage.getWidth() / 2 , content.getHeight() - 110.0f);
		content.addActor(claimSuccessImage);

		Group crCountGroup = new Group();
		Image chipsImg = new Image(skin.getDrawable("successful_chip"));
		chipsImg.setSize(39.600002f,39.600002f);
		chipsImg.setPosition(0, 0);
		crCountGroup.addActor(chipsImg);

		// The label's font is read from the static GamePlayScreen.bonusPanel, so that panel has to
		// exist before this popup is built.
		Label chipsDollarLabel = new Label(GameState.formatCrLabel(NumberFormatter.formatCompact(crAdded, 2, 4)),
				new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.YELLOW));
		chipsDollarLabel.setPosition(chipsImg.getWidth() + 10, chipsImg.getHeight() / 2 - chipsDollarLabel.getHeight() / 2);
		crCountGroup.addActor(chipsDollarLabel);

		// The group's width is the icon plus the label, leaving out the 10-unit gap between them.
		// It is centred on the banner, shifted a further 10 left, and its bottom sits 20 above the
		// banner's bottom.
		crCountGroup.setSize(chipsImg.getWidth() + chipsDollarLabel.getWidth(), chipsImg.getHeight());
		crCountGroup.setPosition(saleBanner.getX() + saleBanner.getWidth() / 2 - (crCountGroup.getWidth() / 2 + 10),
				saleBanner.getY() + 20);

		content.addActor(crCountGroup);
	}

	@Override
	public void close() {
		super.close();
	}

	protected void buildLayout(long crAdded) {

		addBackground();
		addSaleBanner();
		addHeader();
		addButtons();
		// This must follow addSaleBanner, because the amount group centres itself on saleBanner.
		addClaimSummary(crAdded);
		addSpacer();
	}

}
