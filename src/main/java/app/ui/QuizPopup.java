/*
 * Invites the player to a quiz, showing a splash image, title and prompt texts, and a start button
 * that also shows the player's chip count. The constructor sizes the content to 728 × 476 before
 * buildUi, so every position below is relative to that box. The start button dispatches
 * "start_quiz" to the current controller and then closes the popup; the close button only closes
 * it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class QuizPopup extends BasePopup {

	private final int width = 728;
	private final int height = 476;

	public QuizPopup (Skin skin) {
		super (skin);
		sizeContent (width, height);
		buildUi ();
	}

	private void addBackground () {
		Actor titleActor = new Image (skin.getDrawable ("quiz_splash"));
		titleActor.setSize (width, height);
		// Raises the splash 10 units inside the content.
		titleActor.setY (10);
		titleActor.setTouchable (Touchable.disabled);
		content.addActor (titleActor);
	}

	private void addCloseButton () {
		Actor closeButton = GameHelper.createButton ("close_btn_green_normal", "close_btn_green_click", skin);
		closeButton.setSize (72.600006f, 72.600006f);
		// Resolves to (728 - 43.56, 476 - 58.08 - 20) = (684.44, 397.92).
		closeButton.setPosition (width - closeButton.getWidth () * 0.6f, height - closeButton.getHeight () * 0.8f - 20);

		closeButton.addListener (new ClickListener () {
			public void clicked (InputEvent event, float x, float y) {
				// Only pointer 0 closes the popup; touches from extra fingers are ignored.
				if (event.getPointer () > 0)
					return;

				GameHelper.playSound ("button_click");
				close ();
			};
		});

		content.addActor (closeButton);
	}

	private void buildUi () {
		addBackground ();
		addCloseButton ();

		addTitleText ();
		addAreYouText ();
		addStartButton ();
	}

	private void addStartButton () {
		LocalizedButton button = GameHelper.createCustomButton ("quiz_start", "quiz_start_sel", skin);
		
		button.setSize (187.44f, 82.5f);
		button.setText ("@###quiz_start");
		button.setOffset(0, 10);
		
		// Centres the button at x = 270.28 and y = -5, slightly below the content.
		button.setPosition ((width - button.getWidth ()) / 2, -5);
		
		content.addActor (button);
		
		button.addListener (new ClickListener () {
			public void clicked (InputEvent event, float x, float y) {
				GameHelper.playSound ("button_click");
				// Dispatches before close, so the controller gets "start_quiz" before
				// "closingPopup".
				GlobalData.getInstance().getCurrentController().dispatchAction("start_quiz", null);
				close ();
			};
		});
		
		// The chip, the text and the count are children of the button, so they move with it. The
		// chip and the count take no touches.
		Actor chip = new Image (skin.getDrawable ("bonuschip"));
		chip.setSize (19.5f, 20);
		chip.setTouchable (Touchable.disabled);
		chip.setPosition (25, 18);
		button.addActor(chip);
		
		TextLabel label = new TextLabel();
		label.setText ("@###quiz_get");
		label.setPosition (chip.getX ()+chip.getWidth ()+label.getDrawWidth ()/2-10, chip.getY ()+5);
		button.addActor(label);
		
		Label.LabelStyle labelStyle2 = new Label.LabelStyle (GamePlayScreen.quizFont.getFont(),
				Color.WHITE);
		Label chipLabel = new Label ("", labelStyle2);
		// Stays 0 when GlobalData has no account details yet.
		long amount = 0;
		if (GlobalData.getInstance().getAccountDetails () != null) {
			amount = GlobalData.getInstance().getAccountDetails().getChipsStack();
		}
		
		// Values above 999 use the compact form with arguments 2 and 4. Values up to 999 use
		// formatAmount with the India locale, so 999 takes the full form and 1000 the compact one.
		String chips = amount > 999 ? NumberFormatter.formatCompact(amount, 2, 4) : NumberFormatter.formatAmount(amount, GameState
				.getIndiaLocale());
		chipLabel.setText (chips);
		chipLabel.setTouchable (Touchable.disabled);
		chipLabel.setPosition (label.getX ()+label.getDrawWidth ()/2+5, chip.getY ()+10);
		button.addActor(chipLabel);
		

	}

	private void addAreYouText () {
		TextLabel label = new TextLabel();
		label.setText ("@###quiz_areyou");
		// 264/3 is integer division, giving 88, so the text sits at (364, 88).
		label.setPosition (width/2, 264/3);		
		content.addActor (label);
	}

	private void addTitleText () {
		TextLabel label = new TextLabel();
		label.setText ("@###quiz_title");
		// Places the title at (364, 394), centred on x if TextLabel positions by its middle.
		label.setPosition (width/2, 394);		
		content.addActor (label);
	}

}
