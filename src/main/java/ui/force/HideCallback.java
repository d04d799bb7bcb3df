/*
 * Ends the animated token chain by calling the panel's hideAnimated, reached back through
 * GlowDoneCallback, YellowGlowCallback and TwirlCallback.
 */
package ui.force;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;


class HideCallback implements TweenCallback {
	final GlowDoneCallback glowDone;

	HideCallback( GlowDoneCallback glowDone ) {
		this.glowDone = glowDone;	
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		glowDone.yellow.twirl.panel.hideAnimated();
	}
}
