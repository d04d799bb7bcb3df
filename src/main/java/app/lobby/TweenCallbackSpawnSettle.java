package app.lobby;

import app.collectibles.SocialState;
import k1.BaseTween;
import k1.Tween;
import k1.TweenCallback;

class TweenCallbackSpawnSettle implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		// The button is marked complete once count reaches value1, e.g. count 5 with value1 5.
		if(SocialState.getInstance().getCount()>=SocialState.getInstance().getPlayerValue1()){
			spawnMove.spawnScale.spawnShow.spawnTask.screen.collectiblesButton.setComplete(true,false);
		}else{
			spawnMove.spawnScale.spawnShow.spawnTask.screen.collectiblesButton.setComplete(false,false);
		}
		GameHelper.playSound("collectible_card_appear");
		Tween.W(spawnMove.spawnScale.spawnShow.spawnTask.screen.spawnCard, 5, 0.4f)
		.R(0).setCallbackTriggers(4).setCallback(new TweenCallbackSpawnCleanup(this)).start(GamePlayScreen.tweenManager2);
	}
	
	final TweenCallbackSpawnMove spawnMove;
	TweenCallbackSpawnSettle(TweenCallbackSpawnMove spawnMove) {
		super();
		this.spawnMove = spawnMove;
	}
	
}
