/*
 * Third step of the card spawn: a 0.2 s type-3 tween of spawnCard from TweenCallbackSpawnShow's
 * 1.25 back to 1, 1, whose END starts TweenCallbackSpawnMove.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;


class TweenCallbackSpawnScale implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		Tween.to(spawnShow.spawnTask.screen.spawnCard, 3, 0.2f).target(1f, 1f)
		.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallbackSpawnMove(this)).start(GamePlayScreen.tableTweenManager);
	}
	
	final TweenCallbackSpawnShow spawnShow;

	TweenCallbackSpawnScale(TweenCallbackSpawnShow spawnShow) {
		super();
		this.spawnShow = spawnShow;
	}

	
}
