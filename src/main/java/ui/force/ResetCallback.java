package ui.force;

import tween.TweenCallback;
import tween.TweenEvent;

class ResetCallback implements TweenCallback {
	final TwirlCallback twirl;

	ResetCallback( TwirlCallback twirl ) {
		this.twirl = twirl;
	}

	@Override
	public void onEvent(int type, TweenEvent source) {
		// Plays the other player's hand effect when the last spin stage signals.
		twirl.panel.otherUnit.playHandEffect( 0 );
	}
}
