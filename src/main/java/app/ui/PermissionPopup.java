/*
 * Shows a dialog with either yes/no buttons or a single OK button, and either a text message or a
 * remotely loaded image, then reports the answer through a PermissionCallback. All buttons share
 * one ChangeListener; it closes the popup, then calls onAccepted for buttons named "buttonYes" and
 * onDeclined for any other. The image file name is imageName plus a suffix for
 * GameConfig.getState() 0 or 1, with a fallback address per state when no name is given.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class PermissionPopup extends BasePopup {

	protected final String screenName = this.getClass().getSimpleName();
	private PermissionCallback permissionCallback = null;
	Image contentImage;

	String imageUrl = "", imageName = "";

	public PermissionPopup(Skin skin, boolean isImage,
			String message, boolean onlyCallback, PermissionCallback callback,
			String imageName) {
		super(skin);
		this.permissionCallback = callback;
		this.imageName = imageName;
		// imageName must be non-null. For states other than 0 and 1, imageUrl stays empty even
		// when a name is given.
		if (imageName.length() > 0) {
			if (GameConfig.getState() == 0) {
				imageUrl = imageName + "_en.png";
			} else if (GameConfig.getState() == 1) {
				imageUrl = imageName + "_hi.png";
			}
		}
		buildLayout(message, onlyCallback, isImage);
	}

	private void addContentImage() {
		contentImage = new Image(skin.getDrawable("whiteimg"));
		contentImage.setSize(429, 225);
		contentImage.setPosition(40, 80);
		content.addActor(contentImage);
	}

	private void loadImage() {
		if (imageUrl.length() == 0) {
			if (GameConfig.getState() == 0) {
				imageUrl = "https://assets.cardgame.example/images/permission_storage_des_en.png";
			} else if (GameConfig.getState() == 1) {
				imageUrl = "https://assets.cardgame.example/images/permission_storage_des_hi.png";
			}
		}
		// The white placeholder stays until the loader calls back, and then its drawable is
		// swapped for the loaded texture.
		RemoteTextureLoader.loadTexture(imageUrl, new RemoteTextureLoader.TextureCallback() {
			@Override
			public void onLoaded(TextureRegion textureregion) {
				contentImage.setDrawable(new Image(textureregion).getDrawable());
			}
		}, false, new ByteChunk());
	}

	private void addBackground() {
		Image bg = new Image(skin.getDrawable("whiteimg"));
		bg.setSize(500, 320);
		sizeContent(bg.getWidth(), bg.getHeight());
		content.addActor(bg);
	}

	private void addButtons(boolean onlyCallback) {
		LocalizedButton closeButton = GameHelper.createCustomButton(
				"whiteimg", "blueimg", skin);
		closeButton.setText("@###permission_no_button");
		closeButton.setName("buttonNo");
		closeButton.setSize(100, 50);
		// No sits at x 280 (100 × 2.8), y 15. Yes and OK both sit just after it at x 380, and only
		// one of them is added.
		closeButton.setPosition(closeButton.getWidth() * 2.8f, 15f);
		closeButton.addListener(buttonListener);

		LocalizedButton yesButton = GameHelper.createCustomButton(
				"whiteimg", "blueimg", skin);
		yesButton.setText("@###permission_yes_button");
		yesButton.setName("buttonYes");
		yesButton.addListener(buttonListener);
		yesButton.setSize(100, 50);
		yesButton.setPosition(closeButton.getX() + closeButton.getWidth(),
				closeButton.getY());

		LocalizedButton oButton = GameHelper.createCustomButton("whiteimg",
				"blueimg", skin);
		oButton.setText("@###permission_ok_button");
		oButton.setPosition(closeButton.getX() + closeButton.getWidth(),
				closeButton.getY());
		// The OK button also carries the "buttonYes" name, so pressing it counts as acceptance.
		oButton.setName("buttonYes");
		oButton.setSize(100, 50);
		oButton.addListener(buttonListener);

		if (!onlyCallback) {
			content.addActor(yesButton);
			content.addActor(closeButton);
		} else {
			content.addActor(oButton);
		}

	}

	protected void addMessageLabel(String message) {
		Label label = new Label(message, new LabelStyle(
				GamePlayScreen.cardBackTexture.getFont(), Color.BLACK));
		label.setPosition(40, 100f);
		content.addActor(label);
	}

	protected void onButtonClicked(Button button) {
		// close() runs before the callback, so the callback always sees the popup already closed.
		close();

		if (permissionCallback != null) {
			if (button.getName().equals("buttonYes")) {
				permissionCallback.onAccepted();
			} else {
				permissionCallback.onDeclined();
			}

		}
	}

	/**
	 * Field initializers run right after super(skin) returns and before the constructor body, so
	 * this listener already exists when buildLayout attaches it.
	 */
	ChangeListener buttonListener = new ChangeListener() {

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			Button button = (Button) event.getListenerActor();
			// A disabled button is ignored: neither callback fires and the popup stays open.
			if (button.isDisabled())
				return;
			onButtonClicked(button);

		}
	};

	protected void buildLayout(String message, boolean onlyCallback, boolean isImage) {
		// addBackground sizes content to 500 × 320 before anything else is placed. When isImage is
		// true, the message argument is not shown.
		addBackground();
		addButtons(onlyCallback);
		if (isImage) {
			addContentImage();
			loadImage();
		} else {
			addMessageLabel(message);
		}

	}

	public interface PermissionCallback {
		public void onAccepted();

		public void onDeclined();
	}
}
