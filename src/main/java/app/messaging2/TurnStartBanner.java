package app.messaging2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Plays the turn-start frame effect and then clears itself after getAnimationDuration() seconds.
 */
public class TurnStartBanner extends Group {
	final float startAlpha = .87f;
	final float startScale = .75f;
	final float fadeDuration = .2f;
	Image bannerImage = new Image();
	Skin skin;
	k1.i_2 host;

	public TurnStartBanner(k1.i_2 tweenManager, Skin ski) {
		skin = ski;
		host = tweenManager;
		setSize(112.86001f, 174.90001f);
	}

	private Image createFrame(float scale, float alpha) {
		Image image = new Image(skin.getDrawable("turnstartnew"));
		image.setSize(getWidth(), getHeight());
		image.setSize(image.getWidth(), image.getHeight());
		image.setOrigin(image.getWidth() / 2.0F, image.getHeight() / 2.0F);
		image.setScale(scale, scale);
		image.setColor(1.0F, 1.0F, 1.0F, alpha);
		return image;
	}

	public float getAnimationDuration() {
		return 1.45F;
	}

	public void removeBanner() {
		if(host.b(bannerImage))
		host.d(bannerImage);
		// clear() also drops any frame still animating.
		clear();
	}

	public void playAnimation() {
		// Clears frames left over from an earlier play so repeated calls do not stack them.
		clear();
		// bannerImage is never added as a child here. It only acts as the target for the timing
		// tweens.
		k1.d_2.W(bannerImage, 1, fadeDuration)
				.v(-1, 0f)
				.z(2)
				.y(new k1.f_2() {
					@Override
					public void a(int type, k1.a_2 event) {
						// Each callback adds a fresh frame starting at startScale and startAlpha.
						// The frame removes itself from its second tween's callback.
						final Image frame = createFrame(startScale, startAlpha);
						k1.d_2.W(frame, 3, 0.6f)
								.S(1.1F, 1.1F).C(host);

						k1.d_2.W(frame, 5, 0.6f)
								.R(0.0F)
								.z(4)
								.y(new k1.f_2() {
									@Override
									public void a(int type, k1.a_2 event) {
										frame.remove();
									}
								})
								.C(host);
						// The frame is the group's own size, so this centres it at the origin.
						frame.setPosition(getWidth() / 2.0F - frame.getWidth() / 2.0F, getHeight() / 2.0F - frame.getHeight() / 2.0F);
						TurnStartBanner.this.addActor(frame);
					}
				})
				.C(host);

		// Remove the banner once the animation duration has passed.
		k1.d_2.W(bannerImage, 5, getAnimationDuration())
				.z(4)
				.y(new k1.f_2() {
					@Override
					public void a(int i, k1.a_2 tweenEvent) {

						removeBanner();
					}
				})
				.C(host);
	}
}
