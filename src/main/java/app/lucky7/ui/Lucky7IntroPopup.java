/*
 * Builds the collectible intro popup: a background from a bundled file, a centred spinner, and
 * content loaded from a remote image whose address uses the lucky7ImagesURL server parameter. The
 * close button is created only in the load callback, so it appears only after the image arrives.
 * Closing reactivates the current screen, hides the lobby's collectible nudge, stores a per-player
 * flag and closes the popup. The background texture is created here and disposed when its image
 * leaves a stage.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.game.GameState;
import app.game.GameTracker;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.LobbyScreen;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.BasePopup;
import analytics2.PreferenceStore;

/**
 * Lucky 7 collectible introduction popup
 */
public class Lucky7IntroPopup extends BasePopup {

	private Image spinnerImage;
	private Image backgroundImage = null;
	private Image contentImage = null;
	private Button closeButton;

	public Lucky7IntroPopup(Skin skin, String introImageName) {
		super(skin);
		init(introImageName);
	} 

	private void init(String introImageName) {
		buildBackground();
		buildSpinner();
		// buildSpinner leaves the spinner hidden, so it is started here, just before the load.
		setSpinning(true);
		loadContent(GameTracker.getInstance().buildImageName(introImageName, GlobalData.getInstance().getServerParam("lucky7ImagesURL")));
	}

	private void buildSpinner() {
		spinnerImage = new Image(skin.getDrawable("yellowprogress"));
		spinnerImage.setSize(42, 38);
		spinnerImage.setOrigin(spinnerImage.getWidth() / 2, spinnerImage.getHeight() / 2);
		spinnerImage.setX(backgroundImage.getX() + backgroundImage.getWidth() / 2 - spinnerImage.getWidth() / 2);
		spinnerImage.setY(backgroundImage.getY() + backgroundImage.getHeight() / 2 - spinnerImage.getHeight() / 2);
		content.addActor(spinnerImage);
		setSpinning(false);
	}

	private void buildBackground() {
		// The texture is created here, so this popup owns it; the overridden setStage disposes it
		// when the image moves from a stage to none.
		final Texture backgroundTexture = new Texture(Gdx.files.internal("lucky7_intro_popup_bg.png"));
		backgroundImage = new Image(backgroundTexture) {
			@Override
			protected void setStage(Stage stage) {
				// Checking getStage() keeps a setStage(null) on an image that was never staged
				// from disposing the texture.
				if (stage == null && getStage() != null)
					backgroundTexture.dispose();
				super.setStage(stage);
			}
		};
		backgroundImage.setSize(681.12006f, 423.06003f);
		content.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
		// Centres content in the popup using the popup's own size from BasePopup.
		content.setPosition(getWidth() / 2 - content.getWidth() / 2, getHeight() / 2 - content.getHeight() / 2);
		content.addActor(backgroundImage);
	}

	private void buildCloseButton() {
		closeButton = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
		closeButton.setSize(40f, 40f);
		closeButton.setTouchable(Touchable.enabled);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onCloseClicked();
			}
		});
		 
		// Placed 22 in from the top-right corner: with the background at 0, x = 681.12 − 22 =
		// 659.12 and y = 423.06 − 22 = 401.06, so the 40-unit button overhangs both edges by 18.
		closeButton.setPosition(backgroundImage.getX() + backgroundImage.getWidth() - 22f, backgroundImage.getY()
				+ backgroundImage.getHeight() - 22f);
		content.addActor(closeButton);
	}

	private void onCloseClicked() {
		// The current screen is reactivated first, before the lobby nudge is hidden and the flag
		// is stored.
		GlobalData.getInstance().getCurrentScreen().setActive(true);
		GameHelper.playSound("button_click");
		if ((GlobalData.getInstance().getCurrentScreen()) instanceof LobbyScreen) {
			LobbyScreen screen = (LobbyScreen) (GlobalData.getInstance().getCurrentScreen());
			if (screen != null)
				screen.showCollectibleNudge(false);
		}
		// The key ends with the player id, so each id has its own flag. For example, id 3
		// gives "COLLECTIBLENUJPOPUP3".
		PreferenceStore.setFlagSameName("COLLECTIBLENUJPOPUP" + GlobalData.getInstance().getPlayerId(), true);
		close();
	}

	private void loadContent(String introImageName) {
		RemoteTextureLoader.loadTexture(introImageName, new RemoteTextureLoader.TextureCallback() {

			@Override
			public void onLoaded(TextureRegion texture) {
				setSpinning(false);
				contentImage = new Image(texture);
				contentImage.setSize(681.12006f, 423.06003f);
				// Same size as the background, 2 units lower.
				contentImage.setY(-2);
				content.addActor(contentImage);
				// Added only after the content image, so the button is drawn on top of it and
				// cannot be pressed before the load.
				buildCloseButton();
			}

		}, false, new ByteChunk());
	}

	private void setSpinning(boolean spin) {
		if (spin) {
			spinnerImage.setVisible(true);
			spinnerImage.setRotation(0f);
			Tween tween = Tween.to(spinnerImage, 4, 0.9f);
			tween.ease(TweenEquations.easeNone).repeat(-1, 0f).target(-360f).start(GameState.getInstance().getTweenManager());
		} else {
			spinnerImage.setVisible(false);
			// Stopping looks the spinner up on BaseScreen.tweenManager, not the GameState manager
			// used to start it, and kills its tweens only if that manager holds it.
			if (BaseScreen.tweenManager.containsTarget(spinnerImage))
				BaseScreen.tweenManager.killTarget(spinnerImage);
		}
	}
}
