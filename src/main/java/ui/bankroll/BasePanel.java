/*
 * A scene2d group that keeps a skin and takes its owner's current size at construction.
 */
package ui.bankroll;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class BasePanel extends Group {
	
	Skin skin;

	public BasePanel(Skin skin, Group owner){
		this.skin = skin;
		setSize(owner.getWidth(),owner.getHeight());
	}
}
