/*
 * Builds the dialog where the player asks friends for premium chips or time cards. The constructor
 * calls the builders in a fixed order. The background sizes the content group, and the close
 * button and title are placed from that size. The body text is placed below the title, and the two
 * request buttons are placed last, side by side. Each request button plays a click sound, sets
 * GameState's max bet from its name, and dispatches an action named after itself to the current
 * controller, while the popup stays open.
 */
package app.ui;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import analytics2.GameState;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class RequestFriendsPopup extends BasePopup {

	private Button premiumButton = null;
	private Button timeCardButton = null;
	TextLabel titleLabel;

	public RequestFriendsPopup(Skin skin) {
		super(skin);

		// This order is required. createBackground is what calls sizeContent, so later
		// content.getWidth and getHeight depend on it, and createBodyText reads titleLabel, which
		// is only set in createTitle.
		createBackground();
		createCloseButton();
		createTitle();
		createBodyText();
		layoutButtons();
	}

	private void layoutButtons() {
		premiumButton = createRequestButton("btn_req_premium_chips");
		timeCardButton = createRequestButton("btn_req_time_cards");
		// The time card button sits on the left at x = 236.94 * 0.25 = 59.235 and y = 95.7 * 0.2 =
		// 19.14.
		timeCardButton.setPosition(premiumButton.getWidth() * 0.25f, premiumButton.getHeight() * 0.2f);

		// The premium button moves right by 1.5 widths from its x as created, so it lands at
		// 355.41 when that x is 0, and it shares the time card button's y.
		premiumButton.setPosition(premiumButton.getX() + premiumButton.getWidth() * 1.5f, premiumButton.getHeight() * 0.2f);
	}

	private void createBackground() {
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		background.setSize(667.92004f, 409.20f);
		content.addActor(background);

		// The content group takes the background's size, 667.92 by 409.2, which every later
		// placement reads.
		sizeContent(background.getWidth(), background.getHeight());
	}

	private void createCloseButton() {
		Button closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeBtn.setSize(72.600006f, 72.600006f);
		// The button overhangs the top-right corner: x = 667.92 - 65.34 = 602.58, and y = 409.2 -
		// 58.08 = 351.12.
		closeBtn.setPosition(content.getWidth() - (closeBtn.getWidth() * 0.9f), content.getHeight() - (closeBtn.getHeight() * 0.8f));
		content.addActor(closeBtn);
		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}

		});

	}

	/**
	 * name must be one of the two handled values, because the button is created only inside these
	 * branches. The name is also stored on the button, and the click listener reads it back.
	 */
	private LocalizedButton createRequestButton(String name) {
		LocalizedButton button = null;

		if (name.equals("btn_req_premium_chips")) {
			button = GameHelper.createCustomButton("askfrnd_premium", "askfrnd_premium_sel", skin);
			button.setSize(236.94f, 95.700005f);
			button.setName(name);
			button.setTooltip("Roboto-Medium_0.ttf");
			button.setFontSize(40);
			button.setTextLimit(GameConfig.STATE_16);
			button.setOffset(-13, 1);

			button.setText("@###Requestpremiumchips");

		} else if (name.equals("btn_req_time_cards")) {
			button = GameHelper.createCustomButton("askfrnd_timecard", "askfrnd_timecard_sel", skin);
			button.setSize(236.94f, 95.700005f);
			button.setName(name);
			button.setTooltip("Roboto-Medium_0.ttf");
			button.setFontSize(40);
			button.setTextLimit(GameConfig.STATE_16);
			button.setOffset(-13, 1);

			button.setText("@###Requesttimecards");
		}
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The bet is chosen from the clicked actor's name, case-insensitively: time cards
				// sets 2, and anything else sets 1.
				if (event.getTarget().getName().equalsIgnoreCase("btn_req_time_cards"))
					GameState.setMaxBet(2);
				else
					GameState.setMaxBet(1);
				// The actor's name is also the action name sent to the controller, with a null
				// argument.
				GlobalData.getInstance().getCurrentController().dispatchAction(event.getTarget().getName(), null);
			}
		});

		content.addActor(button);

		return button;
	}

	private void createBodyText() {

		Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
		IconLabel bodyLabel = new IconLabel("@###askwhitecentertext", textStyle);
		// The body is centred horizontally and placed 90 pixels below the title's bottom edge, by
		// its own height, so it depends on the title's y.
		bodyLabel.setPosition((content.getWidth() - bodyLabel.getWidth()) / 2, titleLabel.getY() - bodyLabel.getHeight() - 90);
		bodyLabel.setOffset(0, 15);
		bodyLabel.setAlignment(Align.center);
		content.addActor(bodyLabel);
	}

	private void createTitle() {
		titleLabel = new TextLabel();
		// The title's default size is shrunk to 66% before it is centred.
		titleLabel.setSize(titleLabel.getWidth() * 0.66f, titleLabel.getHeight() * 0.66f);
		// y = content height - 1.75 * title height - 36 + 7, which keeps the title near the top of
		// the 409.2 tall background.
		titleLabel.setPosition((content.getWidth() - titleLabel.getWidth()) / 2, content.getHeight() - titleLabel.getHeight() * 1.75f - 12 * 3 + 7);
		titleLabel.setTag("Roboto-Medium_0.ttf");
		titleLabel.setTextColor("#620502");
		titleLabel.setShadow("#e1cc10", 1f, 3f, 2f);
		titleLabel.setFontSize(60);
		titleLabel.setText("@###requestfriends");
		content.addActor(titleLabel);
	}
}
