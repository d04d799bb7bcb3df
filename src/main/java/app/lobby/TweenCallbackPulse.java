/*
 * Third step of the loyalty chain, after TweenCallbackShowCard: runs a 1.7 s type-3 tween of
 * loyaltyGroup to 0.5, 0.5 and hands its END to TweenCallbackFinish.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;


class TweenCallbackPulse implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		Tween.to(card.slot.screen.loyaltyGroup, 3, 1.7f).target(0.5f, 0.5f)
		.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallbackFinish(this)).start(GamePlayScreen.tableTweenManager);


	}

	final TweenCallbackShowCard card;

	TweenCallbackPulse(TweenCallbackShowCard card) {
		super();
		this.card = card;
	}
}
