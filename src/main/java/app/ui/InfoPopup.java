/*
 * Builds a fixed 500 by 300 information dialog with a background image, an "Info" heading, the
 * wrapped message centred in the body, and an OK button that plays a click sound and closes the
 * popup. The constructor passes the skin to the base class and then calls setup. setup adds each
 * actor to the inherited content group in back-to-front order.
 */
package app.ui;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class InfoPopup extends BasePopup {
	private Button okayButton;
	private Label messageLabel;

	/**
	 * Every child position in this popup is computed from these two sizes, so changing them moves
	 * the heading, message and button together.
	 */
	protected final int popupWidth = 500;
	protected final int popupHeight = 300;

	/**
	 * The header band runs from y 215 up to 300 (215 + 85), so it sits flush with the top edge in
	 * scene2d's upward y axis.
	 */
	private final int headerHeight = 85;
	private final int headerY = 215;

	public InfoPopup(Skin skin, String msg) {
		super(skin);
		setup(msg);
	}

	private Button createOkayButton() {
		Button button = GameHelper.createButton("okay", "okay_sel", skin);
		button.setSize(160, 80);
		button.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});
		return button;
	}

	private void setup(String msg) {
		// The content group is sized first so that children placed in its coordinates line up with
		// the 500 by 300 background.
		sizeContent(popupWidth, popupHeight);

		// Background image
		content.addActor(createBackground());

		// Header label
		content.addActor(createHeaderLabel());

		// Message label
		Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
		messageLabel = new Label(msg, textStyle);
		messageLabel.setWrap(true);
		messageLabel.setWidth(450);
		messageLabel.setAlignment(Align.center);
		// With a 450 wide label, x = (500 - 450) / 2 = 25, which leaves a 25 pixel margin on each
		// side.
		messageLabel.setPosition((popupWidth - messageLabel.getWidth()) / 2, (popupHeight - messageLabel.getHeight()) / 2);

		content.addActor(messageLabel);

		okayButton = createOkayButton();
		// The button is 160 wide, so x = (500 - 160) / 2 = 170, and it sits 10 pixels above the
		// bottom edge.
		okayButton.setPosition((popupWidth - okayButton.getWidth()) / 2, 10);
		content.addActor(okayButton);

	}

	private Image createBackground() {
		Image bgImage = new Image(skin.getDrawable("big_popup_bg"));
		bgImage.setSize(popupWidth, popupHeight);
		return bgImage;
	}

	protected Image createHeaderLabel() {
		TextLabel label = new TextLabel();
		// Position: near top of background
		label.setTag("Roboto-Medium_0.ttf");
		label.setTextColor("#620502");
		label.setShadow("#e1cc10", 1f, 3f, 2f);
		label.setFontSize(70);
		label.setText("Info");

		label.setSize(175, 38);
		// x = (500 - 175) / 2 = 162.5. y = 215 + (85 - 38) / 2 + 7 = 245.5, so the extra 7 lifts
		// the text above the exact centre of the band.
		label.setPosition((popupWidth - label.getWidth()) / 2, headerY + (headerHeight - label.getHeight()) / 2 + 7);

		return label;
	}
}
