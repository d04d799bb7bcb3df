/*
 * Plays hand effect 0 on the other player's seat when the icon's last spin tween completes.
 */
package ui.force;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;


class ResetCallback implements TweenCallback {
	final TwirlCallback twirl;

	ResetCallback( TwirlCallback twirl ) {
		this.twirl = twirl;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		twirl.panel.otherUnit.playHandEffect( 0 );
	}
}
