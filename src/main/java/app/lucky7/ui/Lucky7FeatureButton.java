/*
 * Builds the Lucky 7 button as a group: a glow image behind a button that holds a hidden dice
 * animation and, in mode 1, a tag group. Mode 0 swaps in an inactive style, mode 1 adds the tag
 * and starts a timed dice-and-glow loop, and mode 2 builds the plain button. Every timer here is a
 * tween on the shared GameState tween manager, driven by END callbacks. A click is routed by mode
 * and by GameState flags to a Lucky7Manager tooltip or to the game-window and button-state
 * messages. It then fires a tracking event and clears any win effects, which playWinAnimation and
 * removeWinnerEffects share through the two winner image fields.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.game.GameState;
import app.game.GameTracker;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.TextLabel;

/**
 * Button with Lucky 7 feature logo.
 */

public class Lucky7FeatureButton extends Group {

	private Skin skin = null;
	private Button button = null;
	private AnimatedImage diceAnimation;
	/**
	 * Counts calls to playDiceAnimation; the dice plays while the incremented count is 1 to 3, so
	 * at most three times per button.
	 */
	private int animCount = 0;
	/**
	 * Set by playWinAnimation and read by removeWinnerEffects and the timeline callbacks; null
	 * until the first win animation.
	 */
	private Image winnerSpinImage = null;
	private Image winnerTextImage = null;
	/**
	 * Created fully transparent in buildButton and blinked by the callback in playDiceAnimation.
	 */
	private Image glowIcon;

	/**
	 * Expected to be 0, 1 or 2, read when building and on every click; getStatusCode maps the same
	 * values to Locked, Unlocked_New and Unlocked. Any other value makes applyMode build no child
	 * actors.
	 */
	private int mode;

	public Lucky7FeatureButton(int mode) {
		skin = GameState.getInstance().getSkin();

		// The field must be set before applyMode, which switches on it.
		this.mode = mode;
		applyMode();
	}
	
	/**
	 * Play animation on the Lucky 7 dice
	 */
	private void playDiceAnimation() {
		// Pre-increment: calls one to three play, and the fourth sees 4 and returns, ending the
		// chain of replays scheduled below.
		if (++animCount > 3)
			return;

		diceAnimation.setVisible(true);
		diceAnimation.start();
		// Blink the glow icon when this tween calls back
		Tween tween = Tween.to(new Image(), 5, 0.5f);
		// The throwaway Image is never added to a stage, so this tween only acts as a timer: its
		// END callback fires after 0.5 s delay plus 0.5 s duration, 1 s after the dice starts.
		tween.delay(0.5f);
		tween.setCallbackTriggers(TweenCallback.END);
		tween.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {
				if (glowIcon != null) {
					Timeline playGlowActions = Timeline.createSequence();
					playGlowActions.beginSequence();
					// Four 0.5 s steps alternate targets 1, 0, 1, 0, so the blink lasts 2 s and
					// ends on target 0.
					playGlowActions.push(Tween.to(glowIcon, 5, 0.5f).target(1));
					playGlowActions.push(Tween.to(glowIcon, 5, 0.5f).target(0));
					playGlowActions.push(Tween.to(glowIcon, 5, 0.5f).target(1));
					playGlowActions.push(Tween.to(glowIcon, 5, 0.5f).target(0));
					playGlowActions.start(GameState.getInstance().getTweenManager());
				}
			}
		});
		tween.start(GameState.getInstance().getTweenManager());

		// Replay the dice animation when this tween calls back
		Tween tweenFire = Tween.to(new Image(), 5, 2.5f);
		// Replay timer: 0.5 s delay plus 2.5 s gives a 3 s cycle; with the 1 s start timer in
		// buildButton the dice plays at about 1 s, 4 s and 7 s, and the call at 10 s returns on
		// the count check.
		tweenFire.delay(0.5f);
		tweenFire.setCallbackTriggers(TweenCallback.END);
		tweenFire.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {
				playDiceAnimation();
			}
		});
		tweenFire.start(GameState.getInstance().getTweenManager());
	}

	private void applyMode() {
		// Mode 0 builds the plain button, then overrides its style with the deactive drawable;
		// mode 1 adds the NEW tag and dice timer; mode 2 adds neither.
		switch (mode) {
		case 0:
			buildButton(false);
			setButtonStyle(true);
			break;
		case 1:
			buildButton(true);
			break;
		case 2:
			buildButton(false);
			break;
		}
	}

	/**
	 * Add NEW tag UI on button key
	 */
	private void addNewTag() {
		// The group is added to the button, so its coordinates are in the button's space; it takes
		// its size from the background so the text can be placed on it.
		Group group = new Group();

		//Add NEW Background Logo
		Image newTagImageBg = new Image(skin.getDrawable("lucky7_feature_btn_new_tag_bg"));
		newTagImageBg.setSize(43.56f, 25.080002f);
		newTagImageBg.setTouchable(Touchable.disabled);
		group.addActor(newTagImageBg);
		group.setSize(newTagImageBg.getWidth(),newTagImageBg.getHeight());
		
		// With button width 98.34 and tag width 43.56, x is button x + 49.17 − 17.42 = button x +
		// 31.75, so 40% of the tag lies left of the button's centre.
		group.setPosition(button.getX() + button.getWidth() / 2f - group.getWidth()*0.40f, 2.8f);
		group.setTouchable(Touchable.disabled);
		
		TextLabel textImage = new TextLabel();
		textImage.setText("@###lucky7_new");
		// The origin is set from the drawn text size before rotating, so the 8 degree tilt pivots
		// on the label's centre.
		textImage.setOrigin(textImage.getDrawWidth() /2f, textImage.getDrawHeight() /2f);
		textImage.setRotation(8);
		group.addActor(textImage);
		// Horizontally, the tag centre minus half the label width and 3 more units; vertically,
		// the tag top minus 1.56 label heights.
		textImage.setPosition(newTagImageBg.getX() + newTagImageBg.getWidth() /2f - (textImage.getWidth() /2f+3f),
				newTagImageBg.getY() + newTagImageBg.getHeight() - textImage.getHeight()*1.56f);
		
		button.addActor(group);
		
	}

	private void buildButton(boolean showNewTag) {

		// Added to this group before the button, so it is drawn beneath it.
		glowIcon = new Image(skin.getDrawable("lucky7_icon_glow"));
		glowIcon.setSize(85.8f, 85.8f);
		addActor(glowIcon);
		glowIcon.setPosition(10, 0);

		glowIcon.setColor(1,1,1,0);
		glowIcon.setTouchable(Touchable.disabled);
		
		button = GameHelper.createButton("lucky7_btn", "lucky7_btn_sel", skin);
		button.setSize(98.340004f, 82.5f);
		button.setName("lucky7FeatureBtn");
		addActor(button);
		// clickListener is a field initialiser, which runs before the constructor body, so it is
		// already set when applyMode reaches here.
		button.addListener(clickListener);

		diceAnimation = new AnimatedImage(new AnimatedDrawable("lucky7_dice", GameState.getInstance().getAtlas().createSprites("Lucky_7_button_glow_Assets")));
		diceAnimation.setSize(71.28001f, 69.96f);
		// Frames come from GamePlayScreen.createIndexArray over the drawable's frame count, at
		// 0.08 s each; the image stays hidden until playDiceAnimation shows it.
		diceAnimation.getDrawable().setFrames(GamePlayScreen.createIndexArray(diceAnimation.getDrawable().getFrameCount()), 0.08f);
		diceAnimation.setPosition(17, 11f);
		diceAnimation.setTouchable(Touchable.disabled);
		diceAnimation.setVisible(false);
		button.addActor(diceAnimation);
		
		// Add NEW Tag
		if (showNewTag) {

			// Mode 1 only: a 1 s timer starts the first dice play, beginning the three-play cycle.
			Tween tweenFire = Tween.to(new Image(), 5, 1.0f);
			tweenFire.setCallbackTriggers(TweenCallback.END);
			tweenFire.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> event) {
					playDiceAnimation();
				}
			});
			tweenFire.start(GameState.getInstance().getTweenManager());


			addNewTag();
		}
	}

	/**
	 * Builds a new style on each call; with deactive true, up and down use the same drawable, so a
	 * press shows no visual change.
	 */
	private void setButtonStyle(boolean deactive) {
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		if (deactive) {
			buttonStyle.up = skin.getDrawable("lucky7_btn_deactive");
			buttonStyle.down = skin.getDrawable("lucky7_btn_deactive");
		} else {
			buttonStyle.up = skin.getDrawable("lucky7_btn");
			buttonStyle.down = skin.getDrawable("lucky7_btn_sel");
		}
		button.setStyle(buttonStyle);
	}

	private void onButtonClicked() {
		// Mode 0 only shows tooltip 2; every other mode value takes the routing branch.
		if (mode == 0) {
			// Show tooltip
			Lucky7Manager.getInstance().showTooltip(2);
		} else {
			analytics2.GameState.clearScreens();
			// The overlay is disabled only when the current screen is a GamePlayScreen that has a
			// cardOverlay.
			if ((GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen)
					&& ((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).cardOverlay != null) {
				((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).cardOverlay.setEnabled(false);
			}
			// With music enabled, a non-null map data not yet marked isButtonClicked goes to
			// onGameWindowResponse with true, and otherwise button state true is posted. With
			// music off, isHidden picks tooltip 6 or tooltip 3.
			if (GameState.getInstance().isMusicEnabled()) {
				if (GameState.getInstance().getMapData() != null
						&& !GameState.getInstance().getMapData().isButtonClicked()) {
					Lucky7Manager.getInstance().onGameWindowResponse(GameState.getInstance().getMapData(), true);
				} else { 
					GameMessageRouter.getInstance().postButtonState(true);
				}
			} else {
				if (GameState.getInstance().isHidden()) {
					Lucky7Manager.getInstance().showTooltip(6);
				}
				else {
					Lucky7Manager.getInstance().showTooltip(3);
				}
			}
		}
		// Fires in every mode, after routing, with the mode's status string as the fourth value
		// and an empty last value.
		GameTracker.getInstance().fireTracking("Lucky7BttnClick", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance()
				.getVariantCode(), Lucky7Analytics.getInstance().getStatusCode(mode), "");

		removeWinnerEffects();
	}

	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			GameHelper.playSound("button_click");
			switch (event.getTarget().getName()) {
			case "lucky7FeatureBtn":
				onButtonClicked();
				break;
			}
		}

	};

	/**
	 * Remove winner animations
	 */
	public void removeWinnerEffects() {
		// The null checks cover calls made before any win animation; remove() on a detached image
		// just returns false, so repeated calls change nothing.
		if (winnerSpinImage != null)
			winnerSpinImage.remove();
		if (winnerTextImage != null)
			winnerTextImage.remove();
	}

	/**
	 * Play winner animations on Lucky7 button
	 */
	public void playWinAnimation() {
		GameHelper.playSound("lucky7_winner");

		// Each call creates new images and replaces the fields, so removeWinnerEffects reaches
		// only the newest pair.
		winnerSpinImage = new Image(skin.getDrawable("lucky7_winnerSpin"));
		winnerSpinImage.setSize(133.98001f, 136.62001f);
		button.addActor(winnerSpinImage);
		winnerSpinImage.setOrigin(67f, 67f);
		winnerSpinImage.setPosition(-13f, -23f);
		// Starts at scale 0, with the origin near the centre of the 133.98 × 136.62 image (67,
		// 67), so the timeline's changes pivot there.
		winnerSpinImage.setScale(0f);
		winnerSpinImage.setTouchable(Touchable.disabled);

		// Sequence time: 0.5 s, then 0.5 s delay plus 1.9 s, then 1.4 s delay plus 1.0 s, which is
		// 5.3 s before END removes the image.
		Timeline playSpinActions = Timeline.createSequence();
		playSpinActions.beginSequence();
		playSpinActions.push(Tween.to(winnerSpinImage, 3, 0.5f).target(1.0f, 1.0f));
		playSpinActions.push(Tween.to(winnerSpinImage, 4, 1.9f).delay(0.5f).target(-360));
		playSpinActions.push(Tween.to(winnerSpinImage, 5, 1.0f).delay(1.4f).target(0.0f, 0.0f));
		playSpinActions.setCallbackTriggers(TweenCallback.END);
		playSpinActions.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {
				// Reads the field when it fires, so if a later call has replaced it, the newer
				// image is the one removed.
				if (winnerSpinImage != null)
					winnerSpinImage.remove();
			}
		});
		playSpinActions.start(GameState.getInstance().getTweenManager());

		winnerTextImage = new Image(skin.getDrawable("lucky7_winnerText"));
		winnerTextImage.setSize(96.36f, 52.800003f);
		button.addActor(winnerTextImage);
		winnerTextImage.setPosition(5f , 17f);
		winnerTextImage.setOrigin(45f, 26f);
		winnerTextImage.setScale(0f);
		winnerTextImage.setTouchable(Touchable.disabled);

		// Takes 0.5 s, then five 0.2 s steps alternating targets 1.05 and 1.0, then 0.5 s: 2.0 s
		// in all.
		Timeline playTextActions = Timeline.createSequence();
		playTextActions.beginSequence();
		playTextActions.push(Tween.to(winnerTextImage, 3, 0.5f).target(1.0f, 1.0f));
		playTextActions.push(Tween.to(winnerTextImage, 3, 0.2f).target(1.05f, 1.05f));
		playTextActions.push(Tween.to(winnerTextImage, 3, 0.2f).target(1.0f, 1.0f));
		playTextActions.push(Tween.to(winnerTextImage, 3, 0.2f).target(1.05f, 1.05f));
		playTextActions.push(Tween.to(winnerTextImage, 3, 0.2f).target(1.0f, 1.0f));
		playTextActions.push(Tween.to(winnerTextImage, 3, 0.2f).target(1.05f, 1.05f));
		playTextActions.push(Tween.to(winnerTextImage, 3, 0.5f).target(0.0f, 0.0f));
		playTextActions.setCallbackTriggers(TweenCallback.END);
		playTextActions.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {
					if (winnerTextImage != null)
						winnerTextImage.remove();
			}
		});
		playTextActions.start(GameState.getInstance().getTweenManager());
	}
}
