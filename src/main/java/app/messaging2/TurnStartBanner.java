/*
 * Plays a pulsing banner made of short-lived frame images. A repeating 0.2 s tween on an unseen
 * placeholder image fires its START callback at each repetition, and each callback adds a centred
 * frame. That frame is tweened toward 1.1 and toward 0 over 0.6 s, and then removed. A second
 * tween on the same placeholder ends after 1.45 s and calls removeBanner, which kills both
 * placeholder tweens, stopping the repeats, and clears all children.
 */
package app.messaging2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class TurnStartBanner extends Group {
	final float startAlpha = .87f;
	final float startScale = .75f;
	final float fadeDuration = .2f;
	Image bannerImage = new Image();
	Skin skin;
	TweenManager host;

	public TurnStartBanner(TweenManager tweenManager, Skin skin) {
		this.skin = skin;
		host = tweenManager;
		setSize(112.86001f, 174.90001f);
	}

	private Image createFrame(float scale, float alpha) {
		Image image = new Image(skin.getDrawable("turnstartnew"));
		image.setSize(getWidth(), getHeight());
		image.setSize(image.getWidth(), image.getHeight());
		// The origin is at the centre, so scaling grows the frame around its middle.
		image.setOrigin(image.getWidth() / 2.0F, image.getHeight() / 2.0F);
		image.setScale(scale, scale);
		image.setColor(1.0F, 1.0F, 1.0F, alpha);
		return image;
	}

	public float getAnimationDuration() {
		return 1.45F;
	}

	/**
	 * Killing the placeholder's tweens stops new frames from being added; clear() removes the
	 * frames already shown.
	 */
	public void removeBanner() {
		if(host.containsTarget(bannerImage))
		host.killTarget(bannerImage);
		clear();
	}

	public void playAnimation() {
		// Calling this first keeps a restart from stacking a second repeating tween on the
		// placeholder.
		removeBanner();
		Tween.to(bannerImage, 1, fadeDuration)
				.repeat(-1, 0f)
				.setCallbackTriggers(TweenCallback.START)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> event) {
						final Image frame = createFrame(startScale, startAlpha);
						Tween.to(frame, 3, 0.6f)
								.target(1.1F, 1.1F).start(host);

						Tween.to(frame, 5, 0.6f)
								.target(0.0F)
								.setCallbackTriggers(TweenCallback.END)
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> event) {
										frame.remove();
									}
								})
								.start(host);
						frame.setPosition(getWidth() / 2.0F - frame.getWidth() / 2.0F, getHeight() / 2.0F - frame.getHeight() / 2.0F);
						TurnStartBanner.this.addActor(frame);
					}
				})
				.start(host);

		// Remove the banner once the animation duration has passed.
		Tween.to(bannerImage, 5, getAnimationDuration())
				.setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int i, BaseTween<?> tweenEvent) {

						removeBanner();
					}
				})
				.start(host);
	}
}
