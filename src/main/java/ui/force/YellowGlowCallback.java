package ui.force;

import tween.TweenCallback;
import tween.TweenEvent;

class YellowGlowCallback implements TweenCallback {
	final TwirlCallback twirl;
	final int angle;

	YellowGlowCallback( TwirlCallback twirl, int angle ) {
		this.twirl = twirl;
		this.angle = angle;
	}

	@Override
	public void onEvent(int type, TweenEvent source) {
		// Plays the yellow glow once without scaling; skipped if the panel's glow was cleared
		// meanwhile.
		if ( twirl.panel.glow != null )
			twirl.panel.glow.playGlow("yellowGlow", 0, false, new GlowDoneCallback( this ));
	}
}
