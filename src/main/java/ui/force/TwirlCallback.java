/*
 * Runs after the icon's first blue pulse and launches its flight to the other seat's pot along a
 * curve through computeArc's point, spinning it in three steps and playing a whoosh sound.
 * ResetCallback fires on the last spin step, and a 1.194 s timer tween hands off to
 * YellowGlowCallback.
 */
package ui.force;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

class TwirlCallback implements GlowIcon.Callback {
	final ForceTokenPanel panel;
	
	TwirlCallback( ForceTokenPanel forceToken ) {
		this.panel = forceToken;
	}

	public void run() {
		try {
			// An unmirrored icon spins negatively: angleSign -1 gives angle1B -720, angle2 -972,
			// angle3 -1080 and angle4 -20.
			int angleSign = panel.glow.getScaleX() < 0 ? 1 : -1;
		
		//	bigger value means more spin
			int angle1 = angleSign * ( 360 );
			int angle1B = angle1 * 2;
			float angle2 = angle1 * 2.7f;
			int angle3 = angle1 * 3;
			int angle4 = angleSign * 20;
			Vector2 pot = panel.otherUnit.getPotCenter();
			// An unmirrored icon sits 0.85 of its width left of the pot; both cases centre it
			// vertically on the pot.
			Vector2 pos2 = new Vector2( 
					panel.otherUnit.getX() + pot.x + panel.glow.getWidth() * ( angleSign < 0 ? - .85f : 0f ),
					panel.otherUnit.getY() + pot.y - ( panel.glow.getHeight() * 0.5f ) );
			
			Vector2 controlPos = panel.computeArc( panel.startPos, pos2 );
			
			// Stored in panel.sequence so show can kill it. Spin steps end at 0.9, 1.2564 and
			// 1.3752 s; the flight takes 1.494 s, but the unattached Image timer ends at 1.194 s
			// and starts the yellow glow before the icon lands.
			panel.sequence = Timeline.createParallel().push( Tween.to( panel.glow, 1, 1.494f ).target( pos2.x, pos2.y ).waypoint( controlPos.x, controlPos.y ).ease( TweenEquations.easeOutCubic ) )
					.push(Tween.to( panel.glow, 4, 0.9f ).target( angle1B ).ease( TweenEquations.easeOutCubic ) )
					.push(Tween.to( panel.glow, 4, 0.3564f ).target( angle2 ).ease( TweenEquations.easeNone ).delay( .9f ) )
					.push(Tween.to( panel.glow, 4, 0.2376f ).target( angle3 ).ease( TweenEquations.easeOutQuint ).delay( 1.1376f ).setCallbackTriggers( TweenCallback.COMPLETE ).setCallback(
						new ResetCallback( this ) ))
					.push(Tween.to( new Image(), 1, 1.194f ).target( 0f, 0f).setCallbackTriggers( TweenCallback.END ).setCallback( 
						new YellowGlowCallback( this, angle4 ) ) )
					.start( GamePlayScreen.tableTweenManager );
			
			GameHelper.playSound("twirl-whoosh");
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
