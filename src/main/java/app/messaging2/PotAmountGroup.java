/*
 * Puts an icon and a counting button in one group and names the button for lookup. The icon is
 * centred on the button's anchor as it stands when the constructor runs, so setAnchor must be
 * called first.
 */
package app.messaging2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PotAmountGroup extends Group {
	protected CountingButton amountButton;
	protected Image icon;

	public PotAmountGroup(CountingButton button, Image icon) {
		amountButton = button;
		button.setName("tablePotAmount");
		this.icon = icon;
		addActor(icon);
		addActor(amountButton);
		icon.setPosition(amountButton.originX- (icon.getWidth() / 2) , amountButton.originY - (icon.getHeight() / 2));
	}

	public Image getIcon() {
		return icon;
	}

	public CountingButton getAmountButton() {
		return amountButton;
	}
}
