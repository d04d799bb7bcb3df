/*
 * Builds the low-balance dialog and reports that it was shown. buildLayout sizes the content group
 * and adds the background and the heading. It then chooses the bottom controls from the A/B ads
 * bonus amount: a positive amount adds a rewarded-video group and a corner close button, and zero
 * or less adds a single OK button. Next it sends a tracking map holding the store source, whether
 * the ad button appeared, the chip stack when account details exist, and the event name. Finally
 * it adds the centred description.
 */
package app.ui;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

public class OutOfChipsPopup extends BasePopup {

	/**
	 * Holds the description label, which is assigned only when createDescLabel runs during
	 * buildLayout.
	 */
	IconLabel descLabel;

	protected final float popupWidth = 506.88f;
	protected final float popupHeight = 289.2f;

	private final float headerBandHeight = 82;
	/**
	 * The band starts at 289.2 - 82 = 207.2, so the heading is placed in the top 82 pixels.
	 */
	private final float headerBandY = popupHeight - headerBandHeight;

	public OutOfChipsPopup(Skin skin) {
		super(skin);
		buildLayout();
	}

	private Group createAdsGroup() {
		Group ads = new Group();

		LocalizedButton video = GameHelper.createCustomButton("video_ads_icon", "video_ads_icon_sel", skin);
		video.setSize(145.86f, 67.32f);
		video.setText("@###videoadsfree");
		// The group itself is positioned, and its children use coordinates relative to it. x =
		// (506.88 - 145.86) / 2 = 180.51, and y = 10 + 67.32 * 0.4 = 36.928.
		ads.setPosition((popupWidth - video.getWidth()) / 2, 10 + video.getHeight() * 0.4f);
		video.setOffset(15, 7);
		// When GameConfig.state is positive, the text offset is 12 instead of 7.
		if (GameConfig.state > 0)
			video.setOffset(15, 12);
		ads.addActor(video);

		video.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The ad-play action goes to the controller before the popup closes and before
				// GameState clears screens.
				GlobalData.getInstance().getCurrentController().dispatchAction("onUnityVideoAdPlay", "LowBalance");
				close();

				GameState.clearScreens();
			}
		});

		TextLabel videoText = new TextLabel();
		videoText.setPosition(35, 5);
		videoText.setText("@###videoads_get");
		videoText.setTouchable(Touchable.disabled);
		ads.addActor(videoText);

		Image bonusChip = new Image(skin.getDrawable("bonuschip"));
		bonusChip.setSize(11.700001f, 12);
		// The chip icon starts just right of the button's middle, at 145.86 / 2 + 3 = 75.93 in
		// group coordinates.
		bonusChip.setPosition(video.getWidth() / 2 + 3, 3);
		bonusChip.setTouchable(Touchable.disabled);
		ads.addActor(bonusChip);

		Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
		Label chipData = new Label("", textStyle);
		long amount = GlobalData.getInstance().getAbFeatures().getAdsBonusAmt();
		// 999 takes the plain locale-formatted path, and 1000 or more takes the compact format
		// called with 2 and 4.
		if (amount > 999) {
			chipData.setText(NumberFormatter.formatCompact(amount, 2, 4));
		} else {
			chipData.setText(NumberFormatter.formatAmount(amount, GameState.getIndiaLocale()));
		}
		chipData.setTouchable(Touchable.disabled);
		// The amount text starts right where the chip icon ends, so it follows the icon.
		chipData.setPosition(bonusChip.getX() + bonusChip.getWidth(), 10);
		ads.addActor(chipData);

		return ads;
	}

	private Button createOkayButton() {
		LocalizedButton button = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
		button.setSize(170f, 81f);
		// x = (506.88 - 170) / 2 = 168.44, and y = 81 * 0.4 = 32.4.
		button.setPosition((popupWidth - button.getWidth()) / 2, button.getHeight() * 0.4f);
		button.setOffset(0, 5);
		button.setText("@###okay_button");
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});
		return button;
	}

	private Button createCloseButton() {
		Button closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		closeButton.setSize(73, 73);
		// Each axis pulls the button in by 60% of its size, so it hangs 40% past the top-right
		// corner: x = 506.88 - 43.8 = 463.08, and y = 289.2 - 43.8 = 245.4.
		closeButton.setPosition(popupWidth - closeButton.getWidth() * 0.6f, popupHeight - closeButton.getHeight() * 0.6f);
		content.addActor(closeButton);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				OutOfChipsPopup.this.close();
			}
		});

		return closeButton;
	}

	private void buildLayout() {
		sizeContent(popupWidth, popupHeight);

		// Background image
		content.addActor(createBackground());

		// Header label
		content.addActor(createHeaderLabel());
		new HashMap<String, String>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("st1", "Store");
		// This same amount decides, in createAdsGroup, which text the bonus shows.
		if (GlobalData.getInstance().getAbFeatures().getAdsBonusAmt() > 0) {
			content.addActor(createAdsGroup());
			content.addActor(createCloseButton());
			// The "st3" key is present only when the ad button is shown, which lets the tracking
			// record the two layouts apart.
			map.put("st3", "ADButtonShown");
		} else {

			content.addActor(createOkayButton());
		}

		if (GlobalData.getInstance().getAccountDetails() != null) {
			// When there are no account details, the map is sent without the "v" entry.
			map.put("v", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
		}
		map.put("n", "InsufficientChips");
		// This is sent after the button choice so that the map already reflects which controls
		// were added.
		TrackingUtility.sendMap(map);
		// Description label
		content.addActor(createDescLabel());

	}

	private Image createBackground() {
		Image bgImage = new Image(skin.getDrawable("big_popup_bg"));
		bgImage.setSize(popupWidth, popupHeight);
		return bgImage;
	}

	protected Image createHeaderLabel() {
		TextLabel label = new TextLabel();
		// Position: near top of background
		label.setSize(288, 42);
		int off = 7;
		if (GameConfig.state > 0)
			off = 9;
		// x = (506.88 - 288) / 2 = 109.44. y = 207.2 + (82 - 42) / 2 - 12 + 13 + 7 = 235.2, or
		// 237.2 when the offset is 9.
		label.setPosition((popupWidth - label.getWidth()) / 2, headerBandY + (headerBandHeight - label.getHeight()) / 2 - 12 + 13 + off);

		label.setText("@###outofchipsheader");

		return label;
	}

	protected Actor createDescLabel() {
		Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
		descLabel = new IconLabel("", textStyle);
		descLabel.setAlignment(Align.center);
		descLabel.setText("@###outofchipsdesc");
		// pack sizes the label to its text, so the centring below uses the real text width and
		// height.
		descLabel.pack();
		// The factor 0.55 sets the label a little above the vertical centre, and the - 1 nudges it
		// one pixel left.
		descLabel.setPosition((popupWidth - descLabel.getWidth()) / 2 - 1, (popupHeight - descLabel.getHeight()) * 0.55f);
		return descLabel;
	}

}
