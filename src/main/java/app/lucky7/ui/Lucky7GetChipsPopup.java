/*
 * Builds a fixed-size chips nudge: a background that sets the group's size, a localized button and
 * a text label, both centred on it horizontally. The constructor builds the background first
 * because the button and label take their positions from backgroundImage. A click from the first
 * pointer plays the click sound and asks GameMessageRouter to refresh the balance.
 */
package app.lucky7.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.lobby.GameHelper;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

/**
 * Lucky 7 nudge for get more chips.
 */
public class Lucky7GetChipsPopup extends Group {

	private Image backgroundImage = null;
	private Skin skin;

	public Lucky7GetChipsPopup(Skin skin) {
		this.skin = skin;
		buildBackground();
		buildGetChipsButton();
		buildInsufficientText();
	}

	/**
	 * Create window skin with background
	 */
	private void buildBackground() {
		backgroundImage = new Image(skin.getDrawable("lucky7_get_chips_bg"));
		backgroundImage.setSize(349.80002f, 353.76f);
		addActor(backgroundImage);
		this.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
	}

	/**
	 * Create Get Chips button 
	 */
	private void buildGetChipsButton() {
		LocalizedButton button = GameHelper.createCustomButton("lucky7_get_chips_btn", "lucky7_get_chips_btn_sel", skin);
		button.setSize(98.340004f, 35.640003f);
		button.setText("@###lucky7_buy_btn_lable");

		button.setName("getChips");
		// Centred: 349.8 / 2 − 98.34 / 2 = 125.73 from the background's x, and 135 above its
		// bottom.
		button.setPosition(backgroundImage.getX() + backgroundImage.getWidth() / 2f - button.getWidth() / 2f,
				backgroundImage.getY() + 135f);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only pointer 0 triggers the refresh; touches from other pointers return early.
				if (event.getPointer() > 0) {
					return;
				}
				GameHelper.playSound("button_click");
				GameMessageRouter.getInstance().refreshBalance();
			}
		});
		addActor(button);
	}

	/**
	 * Create styled message text
	 */
	private void buildInsufficientText() {
		TextLabel insufficientText = new TextLabel();
		insufficientText.setText("@###lucky7_Insufficient_Chips");
		insufficientText.setPosition(backgroundImage.getX() + backgroundImage.getWidth() / 2f - insufficientText.getWidth() / 2f,
				backgroundImage.getY() + backgroundImage.getHeight() / 2f + 20f);
		addActor(insufficientText);
	}

}
