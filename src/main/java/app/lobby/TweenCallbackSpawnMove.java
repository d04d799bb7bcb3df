package app.lobby;

import k1.BaseTween;
import k1.Tween;
import k1.TweenCallback;
import app.core.GlobalData;

class TweenCallbackSpawnMove implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		// For the own player, the card heads to x 20 right of the collectiblesButton centre and
		// settles in TweenCallbackSpawnSettle. Others keep x, rise 85 in y and end in
		// TweenCallbackSpawnHide.
		spawnScale.spawnShow.spawnTask.screen.spawnCard.prepare();
		if(spawnScale.spawnShow.spawnTask.playerId==GlobalData.getInstance().getStatsCount()){
			float ritX = spawnScale.spawnShow.spawnTask.screen.collectiblesButton.getX()+
					spawnScale.spawnShow.spawnTask.screen.collectiblesButton.getWidth()/2+20f;
			Tween.W(spawnScale.spawnShow.spawnTask.screen.spawnCard, 1, 0.6f).d(1f)
			.S(ritX,spawnScale.spawnShow.spawnTask.screen.spawnCard.getY()
			).setCallbackTriggers(4).ease(k1.h_2.k).setCallback(new TweenCallbackSpawnSettle(this)).start(GamePlayScreen.tweenManager2);
		} else {
			Tween.W(spawnScale.spawnShow.spawnTask.screen.spawnCard, 1, 0.6f).d(1f)
			.S(spawnScale.spawnShow.spawnTask.screen.spawnCard.getX(),
					spawnScale.spawnShow.spawnTask.screen.spawnCard.getY()+85f
			).setCallbackTriggers(4).setCallback(new TweenCallbackSpawnHide(this)).start(GamePlayScreen.tweenManager2);
		}
	}
	
	final TweenCallbackSpawnScale spawnScale;

	TweenCallbackSpawnMove(TweenCallbackSpawnScale spawnScale) {
		super();
		this.spawnScale = spawnScale;
	}

	
}
