package app.messaging2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/**
 * Abstract class for making groups tintable.
 */
public abstract class TintableGroup extends Group {

	private Color tintColor = null;
	Array excludedNames = new Array<>();

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		// The Color reference is kept rather than copied, and every included descendant is given
		// it.
		tintColor = color;
		tintChildren(this);
	}

	/**
	 * Sets the tint color on all children whose names are not excluded, descending into child groups.
	 *
	 * @param group the parent group.
	 */
	private void tintChildren(Group group) {
		for (int i = 0; i < group.getChildren().size; i++) {
			Actor actor = group.getChildren().get(i);

			// An excluded group is skipped along with all its descendants. Unnamed actors are
			// always tinted, and names are matched with equals.
			if (actor instanceof Group && (  actor.getName() == null || ! excludedNames.contains(actor.getName() , false))) {
				tintChildren((Group) actor);
			}

			if (actor.getName() == null || ! excludedNames.contains(actor.getName() , false))
				actor.setColor(tintColor);
		}
	}

	public void setExcludedNames(Array<String> names) {
		// clear() empties the previous array object, including for any caller still holding it.
		// The new names take effect on the next setColor.
		excludedNames.clear();
		excludedNames = names;
	}
}
