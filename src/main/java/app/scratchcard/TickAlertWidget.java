/*
 * Shows a single 19.8-square tick image in a group and keeps a Rectangle's position in step with
 * the group through moveTo.
 */
package app.scratchcard;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class TickAlertWidget extends Group {
	Rectangle bounds;
	public TickAlertWidget(Skin uiSkin, int contestID, int maxUserCount) {
		Actor image = new Image(uiSkin.getDrawable("tickalert"));
		image.setSize(19.800001f, 19.800001f);
		
		addActor(image);
		bounds = new Rectangle((int)getX(), (int)getY(),
				(int)getWidth(), (int)getHeight());

		moveTo(0,0);
	}

	/**
	 * Integer casts truncate, so a move to 12.9 stores 12 in bounds while the group keeps 12.9.
	 */
	private void moveTo(float x, float y) {
		setPosition(x, y);
		bounds.setX((int)x);
		bounds.setY((int)y);
	}
}
