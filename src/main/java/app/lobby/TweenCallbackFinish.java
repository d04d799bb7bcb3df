/*
 * Last step of the loyalty chain: when TweenCallbackPulse's tween of loyaltyGroup ends, it asks
 * the screen to show its profile hint.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;


class TweenCallbackFinish implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		pulse.card.slot.screen.showProfileHint();
	}

	final TweenCallbackPulse pulse;

	TweenCallbackFinish(TweenCallbackPulse pulse) {
		super();
		this.pulse = pulse;
	}
}
