/*
 * After the yellow pulse, turns the icon by -(angle - bonusAngle()) from its current rotation and
 * moves it to endPos over 0.5 s, then hands off to HideCallback; with angle -20 and bonus 60 the
 * target is current + 80.
 */
package ui.force;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.lobby.GamePlayScreen;

class GlowDoneCallback implements GlowIcon.Callback {

	final YellowGlowCallback yellow;

	GlowDoneCallback( YellowGlowCallback yellow ) {
		this.yellow = yellow;
	}

	public void run() {
		Tween.to( yellow.twirl.panel.glow, 4, 0.5f ).target( yellow.twirl.panel.glow.getRotation() - ( yellow.angle - yellow.twirl.panel.bonusAngle() ) ).start( GamePlayScreen.tableTweenManager );
		Tween.to( yellow.twirl.panel.glow, 1, .5f ).target( yellow.twirl.panel.endPos.x, yellow.twirl.panel.endPos.y ).setCallbackTriggers( TweenCallback.END ).setCallback( 
				new HideCallback( this ) ).start( GamePlayScreen.tableTweenManager );
	}
}
