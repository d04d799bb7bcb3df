/*
 * Last step of the own player's card spawn, after TweenCallbackSpawnSettle's tween ends. It
 * animates the collectibles button count when the card's slot is the target suit and clears the
 * spawn card group. When the player's getNujSeen is false, it hides the button again, undoing what
 * TweenCallbackSpawnShow showed. It then shows the reward tooltip.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import app.collectibles.SocialState;

class TweenCallbackSpawnCleanup implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {

		int selected = SocialState.getInstance().getTargetSuit();
		// Progress updates only when this card's slot is the target suit.
		if(selected == spawnSettle.spawnMove.spawnScale.spawnShow.spawnTask.slotIndex){
			spawnSettle.spawnMove.spawnScale.spawnShow.spawnTask.screen.collectiblesButton.animateCountChange(SocialState.getInstance().getCount(), SocialState.getInstance().getTargetCount());
		}
		// clearChildren removes every child of spawnCardGroup, not only this card.
		if(spawnSettle.spawnMove.spawnScale.spawnShow.spawnTask.screen.spawnCardGroup!=null)
			spawnSettle.spawnMove.spawnScale.spawnShow.spawnTask.screen.spawnCardGroup.clearChildren();
		if(SocialState.getInstance().getPlayer()!=null&&!SocialState.getInstance().getPlayer().getNujSeen()
		&&spawnSettle.spawnMove.spawnScale.spawnShow.spawnTask.screen.collectiblesButton!=null)
			spawnSettle.spawnMove.spawnScale.spawnShow.spawnTask.screen.collectiblesButton.setVisible(false);
		spawnSettle.spawnMove.spawnScale.spawnShow.spawnTask.screen.showRewardTooltip();

	}
	
	final TweenCallbackSpawnSettle spawnSettle;
	TweenCallbackSpawnCleanup(TweenCallbackSpawnSettle spawnSettle) {
		super();
		this.spawnSettle = spawnSettle;
	}
	
}
