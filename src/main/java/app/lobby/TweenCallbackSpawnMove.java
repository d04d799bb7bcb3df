/*
 * Fourth step of the card spawn, after the scale tween: plays the card's own animation, then waits
 * 1 s and runs a 0.6 s type-1 tween. For the own player the target is (ritX, current y) with a
 * quintic ease-in, and the END goes to TweenCallbackSpawnSettle. For other players the target is
 * (current x, y + 85), and the END goes to TweenCallbackSpawnHide.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import app.core.GlobalData;

class TweenCallbackSpawnMove implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		spawnScale.spawnShow.spawnTask.screen.spawnCard.playAnimation();
		if(spawnScale.spawnShow.spawnTask.playerId==GlobalData.getInstance().getPlayerId()){
			// 20 past the button's horizontal centre: a button at x 100 with width 60 gives 100 +
			// 30 + 20 = 150.
			float ritX = spawnScale.spawnShow.spawnTask.screen.collectiblesButton.getX()+
					spawnScale.spawnShow.spawnTask.screen.collectiblesButton.getWidth()/2+20f;
			Tween.to(spawnScale.spawnShow.spawnTask.screen.spawnCard, 1, 0.6f).delay(1f)
			.target(ritX,spawnScale.spawnShow.spawnTask.screen.spawnCard.getY()
			).setCallbackTriggers(TweenCallback.END).ease(TweenEquations.easeInQuint).setCallback(new TweenCallbackSpawnSettle(this)).start(GamePlayScreen.tableTweenManager);
		} else {
			Tween.to(spawnScale.spawnShow.spawnTask.screen.spawnCard, 1, 0.6f).delay(1f)
			.target(spawnScale.spawnShow.spawnTask.screen.spawnCard.getX(),
					spawnScale.spawnShow.spawnTask.screen.spawnCard.getY()+85f
			).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallbackSpawnHide(this)).start(GamePlayScreen.tableTweenManager);
		}
	}
	
	final TweenCallbackSpawnScale spawnScale;

	TweenCallbackSpawnMove(TweenCallbackSpawnScale spawnScale) {
		super();
		this.spawnScale = spawnScale;
	}

	
}
