/*
 * Draws one die face into this group: a blank die image at 62.7 by 61.38 and, for numbers 1 to 6,
 * a pip image of fixed size centred on it with a small offset. Any other number leaves the die
 * blank. Each buildDiceFace call adds new actors to the same group, so calling it twice stacks two
 * faces.
 */
package app.lucky7.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class DiceFace extends Group {
	Skin skin;

	public DiceFace(Skin skin) {
		this.skin = skin;
	}

	/**
	 * Returns this group so the caller can add it directly.
	 */
	public Group buildDiceFace(int number) {
		Image diceBack = new Image(skin.getDrawable("lucky7_diceEmpty"));
		diceBack.setSize(62.7f, 61.38f);
		addActor(diceBack);

		Image numberImage = null;

		switch (number) {
			case 1:
				numberImage = new Image(skin.getDrawable("lucky7_dice_one"));
				numberImage.setSize(12.540001f, 13.860001f);
				addActor(numberImage);
				// Centred, then shifted 2 left and 2 up; for the one pip x = 31.35 - 6.27 - 2 =
				// 23.08 and y = 30.69 - 6.93 + 2 = 25.76.
				numberImage.setPosition(diceBack.getWidth() / 2 - numberImage.getWidth() / 2 - 2,
						diceBack.getHeight() / 2 - numberImage.getHeight() / 2 + 2);
				break;

			case 2:
				numberImage = new Image(skin.getDrawable("lucky7_dice_two"));
				// Two and three share a size, so only the drawable differs between them.
				numberImage.setSize(46.86f, 13.860001f);
				addActor(numberImage);
				numberImage.setPosition(diceBack.getWidth() / 2 - numberImage.getWidth() / 2 - 2,
						diceBack.getHeight() / 2 - numberImage.getHeight() / 2 + 2);

				break;

			case 3:
				numberImage = new Image(skin.getDrawable("lucky7_dice_three"));
				numberImage.setSize(46.86f, 13.860001f);
				addActor(numberImage);
				numberImage.setPosition(diceBack.getWidth() / 2 - numberImage.getWidth() / 2 - 2,
						diceBack.getHeight() / 2 - numberImage.getHeight() / 2 + 2);

				break;

			case 4:
				numberImage = new Image(skin.getDrawable("lucky7_dice_four"));
				numberImage.setSize(42.24f, 40.920002f);
				addActor(numberImage);
				numberImage.setPosition(diceBack.getWidth() / 2 - numberImage.getWidth() / 2 - 2,
						diceBack.getHeight() / 2 - numberImage.getHeight() / 2 + 2);

				break;

			case 5:
				numberImage = new Image(skin.getDrawable("lucky7_dice_five"));
				numberImage.setSize(44.22f, 40.920002f);
				addActor(numberImage);
				numberImage.setPosition(diceBack.getWidth() / 2 - numberImage.getWidth() / 2 - 2,
						diceBack.getHeight() / 2 - numberImage.getHeight() / 2 + 2);

				break;

			case 6:
				numberImage = new Image(skin.getDrawable("lucky7_dice_six"));
				numberImage.setSize(46.86f, 34.98f);
				addActor(numberImage);
				numberImage.setPosition(diceBack.getWidth() / 2 - numberImage.getWidth() / 2 - 2,
						diceBack.getHeight() / 2 - numberImage.getHeight() / 2 + 2);

				break;
		}

		return this;
	}

}
