/*
 * Fifth step for the own player, after the card's tween toward the button ends: sets the button
 * glow, plays the appear sound, and runs a 0.4 s type-5 tween of spawnCard to 0 that ends in
 * TweenCallbackSpawnCleanup.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.collectibles.SocialState;

class TweenCallbackSpawnSettle implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		// The button is marked complete once count reaches the target count, e.g. count 5 with target count 5.
		if(SocialState.getInstance().getCount()>=SocialState.getInstance().getTargetCount()){
			// The second setGlow argument is false in both branches; only the first one follows
			// the count.
			spawnMove.spawnScale.spawnShow.spawnTask.screen.collectiblesButton.setGlow(true,false);
		}else{
			spawnMove.spawnScale.spawnShow.spawnTask.screen.collectiblesButton.setGlow(false,false);
		}
		GameHelper.playSound("collectible_card_appear");
		Tween.to(spawnMove.spawnScale.spawnShow.spawnTask.screen.spawnCard, 5, 0.4f)
		.target(0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallbackSpawnCleanup(this)).start(GamePlayScreen.tableTweenManager);
	}
	
	final TweenCallbackSpawnMove spawnMove;
	TweenCallbackSpawnSettle(TweenCallbackSpawnMove spawnMove) {
		super();
		this.spawnMove = spawnMove;
	}
	
}
