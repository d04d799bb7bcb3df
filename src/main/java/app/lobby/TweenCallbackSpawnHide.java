package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;


class TweenCallbackSpawnHide implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		Tween.to(spawnMove.spawnScale.spawnShow.spawnTask.screen.spawnCard, 5, 0.4f)
		.target(0).start(GamePlayScreen.tableTweenManager);
		// spawnCardGroup is cleared at once, while the tween started above is still running on
		// spawnCard.
		if(spawnMove.spawnScale.spawnShow.spawnTask.screen.spawnCardGroup!=null)
			spawnMove.spawnScale.spawnShow.spawnTask.screen.spawnCardGroup.clearChildren();
	}
	
	final TweenCallbackSpawnMove spawnMove;
	TweenCallbackSpawnHide(TweenCallbackSpawnMove spawnMove) {
		super();
		this.spawnMove = spawnMove;
	}
	
}
