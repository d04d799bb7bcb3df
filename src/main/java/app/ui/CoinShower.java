/*
 * Animates a stream of coin images from a start point to an end point on a stage, using one shared
 * static instance. obtain creates or reuses that instance and resets its settings. spawnCoin then
 * adds the given coin and tweens it to the end; until count coins have started, it schedules a
 * copy of the coin after a 0.010 delay. Tweens run on the passed TweenManager, so they advance
 * only while that manager is updated.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class CoinShower {
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	private float count;
	private TweenManager onFinished;
	private Stage stage;
	private int spawned = 0;
	ArrayList images = null;

	private CoinShower() {

	}

	private static CoinShower instance = null;

	/**
	 * Reuses any existing instance; init overwrites all of its settings, so a second call
	 * redirects a chain that is still spawning.
	 */
	public static CoinShower obtain(float startX, float startY, float endX,
			float endY, int count, TweenManager finished, Stage stage) {
		if (instance == null) {
			instance = new CoinShower();
		}
		instance
				.init(startX, startY, endX, endY, count, finished, stage);
		return instance;
	}

	private void init(float startX, float startY, float endX, float endY,
			int count, TweenManager onFinished, Stage stage) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.count = count;
		this.onFinished = onFinished;
		this.stage = stage;
		this.spawned = 0;
		images = new ArrayList();
	}

	public void clearImages() {
		for (int i = 0; i < images.size(); i++) {
			Image img = (Image) images.get(i);
			if (img != null) {
				img.remove();
			}
		}
	}

	public void spawnCoin(final Image image) {
		image.setSize(21.300001f, 21.300001f);
		image.setPosition(startX, startY);

		images.add(image);

		stage.addActor(image);

		// Each coin removes itself when its tween ends. Once spawned has reached count, the static
		// instance is cleared so the next obtain builds a fresh one.
		Tween.to(image, 2, 1).target(endX, endY).setCallbackTriggers(TweenCallback.END)
		
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				image.remove();
				if (spawned >= count)
					instance = null;
			}
		}).start(onFinished);
		
		spawned++;
		// With count 3, the first call makes spawned 1 and schedules a second coin, that one makes
		// 2 and schedules a third, and the third makes 3 and stops. A count of 0 or 1 still spawns
		// the passed image on its own.
		if (spawned < count) {
			// a short tween on a throwaway image delays the next coin
			Tween.to(new Image(), 3, 0.010f).target(1,1)
			.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Image nextCoin = new Image(image.getDrawable());

					spawnCoin(nextCoin);
				}
			}).start(onFinished);
		}
	}
}
