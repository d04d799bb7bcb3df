/*
 * Second step of the loyalty chain. It copies the status points from the win amount into the
 * global loyalty info. When the bet win amount has changed, it also stores the timer, multiplier
 * and won amount, and starts a tween that ends in TweenCallbackShowIcon. Finally it waits 3 s,
 * runs a 1.7 s tween of loyaltyGroup, and on completion moves on to TweenCallbackPulse.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.GlobalData;

class TweenCallbackShowCard implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		GlobalData.getInstance().getLoyaltyInfo().setStatusPoints(slot.winAmount.getTotalStatusPoints());
		GlobalData.getInstance().getLoyaltyInfo().setMaxStatusPoints(slot.winAmount.getMaxStatusPts());
		if(slot.winAmount.isHBetWinAmountChng()){
			// The image is never added to any group; only the end callback of its 0.8 s tween
			// matters.
			final Image selectedIcon = new Image();
			Tween.to(selectedIcon, 3, 0.8f).target( 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallbackShowIcon(this)).start(GamePlayScreen.tableTweenManager);
			GlobalData.getInstance().getLoyaltyInfo().setBonusTimer(slot.winAmount.getHBetTimer());
			GlobalData.getInstance().getLoyaltyInfo().setBonusMultiplier(slot.winAmount.getMultiplier());
			GlobalData.getInstance().getLoyaltyInfo().setWonAmt(slot.winAmount.getHWonAmt());

		}
		Tween.to(slot.screen.loyaltyGroup, 5, 1.7f)
		.delay(3f).target(0,0).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallbackPulse(this)).start(GamePlayScreen.tableTweenManager);
	}

	final TweenCallbackShowSlot slot;

	TweenCallbackShowCard(TweenCallbackShowSlot slot) {
		super();
		this.slot = slot;
	}
}
