/*
 * First step of the loyalty chain: a 0.3 s type-3 tween of loyaltyGroup to 1, 1. On END it
 * continues with TweenCallbackShowCard, which reaches the screen and win amount through this
 * object.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.message.HBetWinAmount;

class TweenCallbackShowSlot implements TweenCallback {
	
	@Override
	public void onEvent(int type, BaseTween source) {
		Tween.to(screen.loyaltyGroup, 3, 0.3f) .target(1,1)
		.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallbackShowCard(this)).start(GamePlayScreen.tableTweenManager);
		
	}
	final GamePlayScreen screen;
	final HBetWinAmount winAmount;
	
	TweenCallbackShowSlot(GamePlayScreen screen, HBetWinAmount winAmount) {
		super();
		this.screen = screen;
		this.winAmount = winAmount;
	}
}
