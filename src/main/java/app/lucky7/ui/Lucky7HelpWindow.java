/*
 * Shows the Lucky 7 help popup: a background sized into the popup's content group, a spinner, a
 * title, a close button and an image fetched from the server by name. The constructor builds the
 * background first because every other piece takes its position from helpBackground, and it builds
 * the spinner before loadHelpImage turns it on. When the remote texture arrives, the spinner stops
 * and the image is scaled, centred and added. close() marks the window closed for isOpen and fires
 * a tracking event.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.game.GameState;
import app.game.GameTracker;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

/**
 * Lucky 7 help window with explanation of game.
 */
public class Lucky7HelpWindow extends BasePopup {
	private Image spinnerImage;

	private Image helpBackground;
	/**
	 * True from construction; only close() sets it to false, and nothing sets it back.
	 */
	private boolean open = true;

	public Lucky7HelpWindow(Skin skin, String helpImageName) {
		super(skin);
		this.hideShade();
		buildBackground();
		buildSpinner();
		buildTitle();
		buildCloseButton();
		loadHelpImage(helpImageName);
		this.setMessage("Lucky7HelpWindow");
		
	}

	private void buildBackground() {
		helpBackground = new Image(skin.getDrawable("lucky7_help_bg"));
		helpBackground.setSize(349.80002f, 353.76f);
		content.addActor(helpBackground);
		this.content.setSize(helpBackground.getWidth(), helpBackground.getHeight());

		content.setOrigin(content.getWidth() / 2, content.getHeight() /2);
		// x = designWidth − 349.8 × 0.967 = designWidth − 338.26, so the right edge sits about
		// 11.54 past designWidth; y = zoom − 429.76, which puts the top edge 76 below
		// GameHelper.zoom.
		content.setPosition(GameHelper.designWidth - content.getWidth()*0.967f, GameHelper.zoom - (content.getHeight() + 76));
	}

	/**
	 *  Creates and adds close button
	 */
	private void buildCloseButton() {
		LocalizedButton helpCloseButton = GameHelper.createCustomButton("lucky7_help_close_btn", "lucky7_help_close_btn_sel", skin);
		helpCloseButton.setSize(76.560005f, 36.300003f);
		helpCloseButton.setText("@###lucky7_close_btn_lable");
		helpCloseButton.setPosition(helpBackground.getX() + helpBackground.getWidth() / 2 - helpCloseButton.getWidth() / 2,
				helpBackground.getY() +  28f);
		helpCloseButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only pointer 0 closes the window; other pointers return early.
				if (event.getPointer() > 0) {
					return;
				}
				GameHelper.playSound("button_click");
				close();
			}
		});
		content.addActor(helpCloseButton);
	}

	/**
	 *  Create and add title
	 */
	private void buildTitle() {
		TextLabel title = new TextLabel();
		title.setText("@###lucky7_How_To_play");
		title.setPosition(helpBackground.getX() + helpBackground.getWidth() / 2 - title.getWidth() /2, helpBackground.getY() + helpBackground.getHeight()
				- (title.getHeight() + 54f));
		content.addActor(title);
	}

	private void buildSpinner() {
		spinnerImage = new Image(skin.getDrawable("yellowprogress"));
		spinnerImage.setSize(42f, 38f);
		spinnerImage.setOrigin(spinnerImage.getWidth() /2, spinnerImage.getHeight() /2);
		spinnerImage.setX(helpBackground.getX() + helpBackground.getWidth() / 2 - spinnerImage.getWidth() / 2);
		spinnerImage.setY(helpBackground.getY() + helpBackground.getHeight() / 2 - spinnerImage.getHeight() / 2);
		content.addActor(spinnerImage);
		// Left hidden here; loadHelpImage turns it on.
		setSpinning(false);
	}

	/**
	 * Loads help image from webserver
	 * 
	 * @param helpImageName name of the help image to load
	 */
	private void loadHelpImage(String helpImageName) {
		setSpinning(true);
		// The address comes from GameTracker.buildImageName with the name and the lucky7ImagesURL
		// server parameter; only onLoaded stops the spinner started above.
		RemoteTextureLoader.loadTexture(GameTracker.getInstance().buildImageName(helpImageName, GlobalData.getInstance().getServerParam("lucky7ImagesURL")), new RemoteTextureLoader.TextureCallback() {

			@Override
			public void onLoaded(TextureRegion texture) {
				setSpinning(false);
				Actor helpImage = new Image(texture);
				// Scaled to 66% of the texture size, so a 300 × 240 texture becomes 198 × 158.4,
				// then centred on the background, 2 units right and 10 lower.
				helpImage.setSize(helpImage.getWidth() * 0.660f,helpImage.getHeight() * 0.660f);
				content.addActor(helpImage);
				helpImage.setTouchable(Touchable.disabled);
				helpImage.setPosition(helpBackground.getX() + helpBackground.getWidth() / 2 - helpImage.getWidth() / 2 + 2f,
						helpBackground.getY() + helpBackground.getHeight() / 2 - (helpImage.getHeight() / 2 + 10f));
			}

		}, false, new ByteChunk());
	}

	/**
	 * Controls spinner image
	 * 
	 * @param spin: true is spinning, false is not spinning
	 */
	private void setSpinning(boolean spin) {
		if (spin) {
			spinnerImage.setVisible(true);
			spinnerImage.setRotation(0f);
			// repeat(-1, 0) repeats without end or pause, turning to −360 every 0.9 s with linear
			// easing on the GameState tween manager.
			Tween.to(spinnerImage, 4, 0.9f).ease(TweenEquations.easeNone).repeat(-1,
					0f).target(-360f).start(GameState.getInstance().getTweenManager());
		} else {
			spinnerImage.setVisible(false);
			// Stopping looks the spinner up on BaseScreen.tweenManager and kills its tweens only
			// if that manager holds it.
			if (BaseScreen.tweenManager.containsTarget(spinnerImage))
				BaseScreen.tweenManager.killTarget(spinnerImage);
		}
	}
	
	/**
	 * Is window open
	 * 
	 * @return open: true is open, false is closed
	 */
	public boolean isOpen() {
		return open;
	}
	
	@Override
	public void close() {
		super.close();
		// open is cleared after the base close; the close event is then tracked with the game id,
		// the variant code and two empty values.
		open = false;
		GameTracker.getInstance().fireTracking("Lucky7HelpClose", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance()
				.getVariantCode(), "", "");
	}
}
