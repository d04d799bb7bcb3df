/*
 * Draws a timed progress bar: a background, a hidden full-width bar kept as the width reference,
 * and a moving bar that grows from zero or shrinks from full at speed pixels per second.
 * setDuration computes the speed and start() sets the starting width. act() moves the bar and
 * calls reset() once it empties or overfills. pause() and resume() record the paused wall-clock
 * time, and the next act() takes it off the remaining duration. In decreasing mode with flashing
 * on, the bar changes colour and, near empty, flashes red and black through the shared table tween
 * manager.
 */
package app.messaging2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.lobby.GamePlayScreen;

public class TimerBar extends Group {
	float speed;
	Timeline flashAction;
	Color greenColor;
	Color orangeColor;
	Color redColor;
	Color blackColor;
	boolean flashing = false;
	boolean decreasing = false;
	float duration = 15;
	float elapsed = 0;
	boolean running = false;
	Image background;
	Image fullBar;
	Image movingBar;
	/**
	 * -1 means no pause time is waiting to be applied.
	 */
	public float pauseOffset = -1;
	public long pauseTime = -1;
	float alpha = 0.9f;

	public TimerBar() {
		initColors(true);
		background = new Image(GamePlayScreen.tableSkin.getDrawable("variationbarbg"));
		background.setSize(278.52002f, 10.56f);
		background.setVisible(true);

		fullBar = new Image(GamePlayScreen.tableSkin.getDrawable("variationbar"));
		fullBar.setSize(background.getWidth(), background.getHeight());
		fullBar.setColor(Color.GREEN);

		movingBar = new Image(GamePlayScreen.tableSkin.getDrawable("variationbar"));
		movingBar.setSize(background.getWidth(), background.getHeight());
		movingBar.setColor(Color.GREEN);
		fullBar.setPosition(0, 0);
		movingBar.setPosition(0, 0);
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		addActor(fullBar);
		fullBar.setVisible(false);
		addActor(movingBar);

	}

	@Override
	public void act(float delta) {

		super.act(delta);
		if (running) {

			// Time spent paused is taken off the remaining duration.
			if (pauseOffset != -1) {
				if (elapsed + pauseOffset > duration) {
					reset();
					return;
				} else {
					setDuration(duration - (elapsed + pauseOffset));
					// Sets the speed so the remaining width is covered in the remaining time. For
					// example, a shrinking bar at 100 px with 15 s duration, 5 s elapsed and 2 s
					// paused gets 8 s left, so 12.5 px/s. This overrides the speed that
					// setDuration just computed from the group width.
					speed = (decreasing ? movingBar.getWidth() : fullBar.getWidth() - movingBar.getWidth()) / duration;
					pauseOffset = -1;
				}
			}
			elapsed += delta;
			float offset = speed * delta;

			if (decreasing) {

				if (flashing) {

					// Above one third of full width, red stays at .988 while green and blue scale
					// with the fraction left: at one third they are about .312 and .061. Between
					// one quarter and one third the colour is left as it is.
					if (movingBar.getWidth() > (fullBar.getWidth() / 3)) {
						movingBar.setColor(.988f, movingBar.getWidth() / fullBar.getWidth() * .937f, movingBar.getWidth() / fullBar.getWidth() * .184f, 1f);

					} else if (movingBar.getWidth() < (fullBar.getWidth() / 4)) {
						// A new flash sequence is built only when flashAction is null or its isStarted()
						// check is false, so it is not rebuilt every frame.
						if (flashAction == null || !flashAction.isStarted()) {
							flashAction = Timeline.createSequence().push(Tween.to(movingBar, 6, .2f).target(redColor.r, redColor.g, redColor.b))
									.push(Timeline.createSequence().push(Tween.to(movingBar, 6, .2f).target(blackColor.r, blackColor.g, blackColor.b))
											.push(Tween.to(movingBar, 6, .2f).target(redColor.r, redColor.g, redColor.b)).repeatYoyo(30, 0f))
									.start(GamePlayScreen.tableTweenManager);
						}
					}


				}

				// reset() does not restore the width, so the bar stays where it stopped until the
				// next start().
				movingBar.setWidth(movingBar.getWidth() - offset);
				if (movingBar.getWidth() <= 0) {
					reset();
				}
			} else {
				movingBar.setWidth(movingBar.getWidth() + offset);
				if (movingBar.getWidth() > fullBar.getWidth()) {
					reset();
				}
			}
		}
	}

	/**
	 * Copies the library colours so that setting alpha to 0.9 does not change the shared
	 * constants.
	 */
	void initColors(boolean outCircle) {
		greenColor = new Color(Color.GREEN);
		greenColor.a = alpha;
		orangeColor = new Color(Color.ORANGE);
		orangeColor.a = alpha;
		redColor = new Color(Color.RED);
		redColor.a = alpha;
		blackColor = new Color(Color.BLACK);
		blackColor.a = alpha;
	}

	public void setFlashing(boolean flashing) {
		this.flashing = flashing;
	}

	public void setDecreasing(boolean decreasing) {
		this.decreasing = decreasing;
	}

	/**
	 * Speed is the group width over the duration: the first constructor gives 278.52 / 15 ≈ 18.57
	 * px/s. start() does not compute speed, so this must be called first or the bar does not move.
	 */
	public void setDuration(float duration) {
		this.duration = duration;
		speed =  getWidth() /this.duration;
		elapsed = 0;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Only records the time; running stays true, and resume() turns the gap into seconds.
	 */
	public void pause() {

		pauseTime = System.currentTimeMillis();
	}

	public void reset() {
		running = false;
		elapsed = 0;
		pauseOffset = -1;

	}

	public void resume() {
		// Float division by 1000 keeps fractional seconds, so a 2500 ms pause adds 2.5.
		pauseOffset = (System.currentTimeMillis() - pauseTime) / 1000f;
	}

	/**
	 * Clearing pauseOffset stops a pause recorded before this run from shortening it.
	 */
	public void start() {
		if (decreasing)
			movingBar.setWidth(fullBar.getWidth());
		else
			movingBar.setWidth(0);
		running = true;
		pauseOffset = -1;
		elapsed = 0;
	}

	/**
	 * Builds the variant with a visible or hidden outer frame. The filler is 7 px narrower and 6
	 * px shorter than the background and is centred horizontally, nudged right by width/140, about
	 * 2.2 px for 312.
	 */
	public TimerBar(boolean outCircle) {
		initColors(outCircle);
		background = new Image(GamePlayScreen.tableSkin.getDrawable("sideshowload"));
		background.setSize(312, 13);
		background.setVisible(outCircle);
		setSize(background.getWidth(), background.getHeight());
		fullBar = new Image(GamePlayScreen.tableSkin.getDrawable("sideshowloadfiller"));
		fullBar.setSize(background.getWidth()- 7, background.getHeight() - 6);
		fullBar.setColor(Color.GREEN);

		movingBar = new Image(GamePlayScreen.tableSkin.getDrawable("sideshowloadfiller"));
		movingBar.setSize((background.getWidth() - 7 )  , background.getHeight() -6 );
		movingBar.setColor(Color.GREEN);
		setSize(background.getWidth(), background.getHeight());
		fullBar.setPosition((getWidth() / 2) - (fullBar.getWidth() / 2)  + (getWidth() / 140), (background.getHeight() / 2) - (getHeight() / 6));
		movingBar.setPosition((getWidth() / 2) - (fullBar.getWidth() / 2) + (getWidth() / 140), (background.getHeight() / 2) - (getHeight() / 6));
		addActor(background);
		addActor(fullBar);
		// The full bar stays hidden and only supplies the width the moving bar grows to or shrinks
		// from.
		fullBar.setVisible(false);
		addActor(movingBar);

	}

}
