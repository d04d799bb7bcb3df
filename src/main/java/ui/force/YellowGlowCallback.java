/*
 * When the flight timer ends, plays one yellow pulse with no scale bounce and passes angle on to
 * GlowDoneCallback; skipped if hide has dropped the icon.
 */
package ui.force;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;


class YellowGlowCallback implements TweenCallback {
	final TwirlCallback twirl;
	final int angle;

	YellowGlowCallback( TwirlCallback twirl, int angle ) {
		this.twirl = twirl;
		this.angle = angle;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if ( twirl.panel.glow != null )
			twirl.panel.glow.playGlow("yellowGlow", 0, false, new GlowDoneCallback( this ));
	}
}
