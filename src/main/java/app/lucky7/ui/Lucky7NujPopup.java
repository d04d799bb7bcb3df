/*
 * Builds a Lucky 7 nudge panel: an info background that sets the group's size, a bubble near its
 * top, and a message inside the bubble. Mode 0 loads a remote image named by the game config and
 * centres it in the bubble once loaded; mode 1 shows the failure text key; other modes take the
 * text path with an empty key. Build order matters, since the bubble is placed from infoBackground
 * and the message from bubbleBackground.
 */
package app.lucky7.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.core.GlobalData;
import app.game.GameState;
import app.game.GameTracker;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.TextLabel;

/**
 * Lucky7 nudge popup for win or lose
 */
public class Lucky7NujPopup extends Group {

	private Image infoBackground = null;
	private Image bubbleBackground = null;
	private Skin skin;
	private int mode;

	public Lucky7NujPopup(Skin skin, int mode) {
		this.skin = skin;
		this.mode = mode;
		buildInfoBackground();
		buildBubble();
		buildMessage(mode);
	}

	/**
	 * Create message bubble
	 */
	private void buildBubble() {
		bubbleBackground = new Image(skin.getDrawable("lucky7_nuj_bubble_bg"));
		bubbleBackground.setSize(305.58002f, 91.08f);
		// x = 179.19 − 152.79 + 5 = 31.4; y = 204.6 − 91.08 × 1.27 = 88.93, which leaves the
		// bubble top about 24.6 below the panel top.
		bubbleBackground.setPosition(infoBackground.getX() + infoBackground.getWidth() / 2.0f - bubbleBackground.getWidth() /2.0f + 5.0f,
				infoBackground.getY() + infoBackground.getHeight()- (bubbleBackground.getHeight()*1.27f));
		addActor(bubbleBackground);
	}

	/**
	 * Create back panel for image 
	 */
	private void buildInfoBackground() {
		infoBackground = new Image(skin.getDrawable("lucky7_nuj_info_bg"));
		infoBackground.setSize(358.38f, 204.6f);
		addActor(infoBackground);
		this.setSize(infoBackground.getWidth(), infoBackground.getHeight());
	}

	/**
	 * Adds the message
	 */
	private void buildMessage(int mode) {
		String messageKey = "";
		// Defaults to true, but only mode 0 leaves it set.
		boolean showImage = true;
		switch (mode) {
		case 0:
			messageKey = GameState.getInstance().getConfig().getNujSelectMessageImageName();
			break;
		case 1:
			messageKey = "lucky7_failure_message";
			showImage = false;
			break;
		default:
			showImage = false;
			break;
		}
		addMessage(messageKey, showImage);
	}

	/**
	 * Create message label
	 * 
	 * @param message image name or text key of the message
	 * @param isImage is message image or text key
	 */
	private void addMessage(String message, boolean isImage) {
		if (isImage) {
			// The image is added in the callback; bubbleBackground is set in the constructor
			// before this runs, so positioning from it works.
			RemoteTextureLoader.loadTexture(GameTracker.getInstance().buildImageName(message, GlobalData.getInstance().getServerParam("lucky7ImagesURL")), new RemoteTextureLoader.TextureCallback() {

				@Override
				public void onLoaded(TextureRegion texture) {
					Actor helpImage = new Image(texture);
					helpImage.setSize(283.80002f, 48.84f);
					helpImage.setTouchable(Touchable.disabled);
					// Fixed at 283.8 × 48.84, centred on the bubble and raised 4 units.
					helpImage.setPosition(bubbleBackground.getX() + bubbleBackground.getWidth() / 2.0f - helpImage.getWidth() / 2.0f,
							bubbleBackground.getY() + bubbleBackground.getHeight() / 2.0f - helpImage.getHeight() / 2.0f + 4.0f);
					addActor(helpImage);
				}

			}, false, new ByteChunk());
		} else {
			TextLabel messageLabel = new TextLabel();
			// The key gets the same @### prefix used by the other labels in this package, then the
			// label is centred on the bubble.
			messageLabel.setText("@###" + message);
			messageLabel.setPosition(bubbleBackground.getX() + bubbleBackground.getWidth() / 2 - messageLabel.getWidth() / 2,
					bubbleBackground.getY() + bubbleBackground.getHeight() / 2 - messageLabel.getHeight() / 2);
			addActor(messageLabel);
			messageLabel.setTouchable(Touchable.disabled);
		}
	}
}
