/*
 * Second step of the card spawn, after CardSpawnTask's first tween. For the own player it shows
 * the collectibles button when the player detail's getNujSeen is false. It then runs a 0.3 s
 * type-3 tween of spawnCard to 1.25, 1.25, whose END starts TweenCallbackSpawnScale.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.collectibles.SocialState;
import app.core.GlobalData;

class TweenCallbackSpawnShow implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		if(spawnTask.playerId==GlobalData.getInstance().getPlayerId()){
			if(SocialState.getInstance().getPlayer()!=null&&!SocialState.getInstance().getPlayer().getNujSeen()
					&&spawnTask.screen.collectiblesButton!=null)
				spawnTask.screen.collectiblesButton.setVisible(true);
		}
		Tween.to(spawnTask.screen.spawnCard, 3, 0.3f).target(1.25f, 1.25f)
		.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallbackSpawnScale(this)).start(GamePlayScreen.tableTweenManager);
	}
	
	final CardSpawnTask spawnTask;

	TweenCallbackSpawnShow(CardSpawnTask spawnTask) {
		super();
		this.spawnTask = spawnTask;
	}

	
}
