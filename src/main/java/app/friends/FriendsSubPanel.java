package app.friends;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.List;

import app.ui.TextLabel;

/**
 * The section ProfilePanel adds under another player's profile while a table session exists:
 * it sits below the panel's frame, keeps the friend list the manager hands on, is hidden or
 * shown by updateSections and shows the result messages ("@###" + key) it is given.
 */
public class FriendsSubPanel extends Group {
	private List friends;
	private TextLabel messageLabel;

	public void bind(Image anchor, Skin skin, String playerName, long buddyId, ProfilePanel owner, int seat) {
		setSize(anchor.getWidth(), 40f);
		setPosition(anchor.getX(), anchor.getY() - getHeight());
		messageLabel = new TextLabel();
		messageLabel.setPosition(getWidth() / 2, getHeight() / 2);
		messageLabel.setVisible(false);
		addActor(messageLabel);
	}

	public void setFriendList(List friends) {
		this.friends = friends;
	}

	/** Hides the section while the manager reports it hidden; shown otherwise. */
	public void updateSections(boolean hidden, boolean suppressAnimation) {
		setVisible(!hidden);
	}

	public void showMessage(String key) {
		messageLabel.setText("@###" + key);
		messageLabel.setVisible(true);
	}
}
