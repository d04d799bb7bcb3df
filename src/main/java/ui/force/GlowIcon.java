/*
 * Stacks a hammer image over blue and yellow glow images and pulses one glow, optionally bouncing
 * the whole icon's scale, then calls a Callback. playGlow and setGlow both kill earlier glow
 * tweens first, so one pulse runs at a time, and scale is snapped back to ±1 afterwards.
 */
package ui.force;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import app.lobby.GamePlayScreen;

//	Displays the force token, with some glow on it
public class GlowIcon extends Group {
	private	Image		blueGlow = null;		
	private	Image		yellowGlow = null;
		
	public interface Callback {
		public void run();
	}

	/**
	 * Hides yellow, shows blue only when isOn and then tweens it (type 5) to 1 over 0.3 s after
	 * 0.3 s. Dividing each scale by its absolute value restores ±1 but keeps the mirroring, e.g.
	 * -1.2 left by a cut-off bounce becomes -1.
	 */
	public void setGlow( boolean isOn ) {
		GamePlayScreen.tableTweenManager.killTarget( blueGlow );
		GamePlayScreen.tableTweenManager.killTarget( yellowGlow );
		blueGlow.setVisible( isOn );
		yellowGlow.setVisible( false );
		if ( isOn )
			Tween.to(blueGlow, 5, .3f ).target( 1f ).delay( .3f ).start( GamePlayScreen.tableTweenManager );
		setScaleX( getScaleX() / Math.abs(getScaleX()) );
		setScaleY( getScaleY() / Math.abs(getScaleY()) );
	}
	
	/**
	 * Any type other than "blueGlow" selects the yellow glow. The image goes to 1 and back; with
	 * toCenter the icon scales to 1.2 times its current scale and back, e.g. -1 to -1.2 when
	 * mirrored. repeat counts extra rounds, 0.3 s apart. On completion it resets before calling
	 * callback, which may be null.
	 */
	public void playGlow( final String type, int repeat, boolean toCenter, final Callback callback ) {
		reset();
		
		Image targetImage = type.equals( "blueGlow" ) ? blueGlow : yellowGlow;
		
		// A zero-length tween sets the image to 0 before it is shown.
		Tween.to( targetImage, 5, 0 ).target( 0f ).start( GamePlayScreen.tableTweenManager );
		targetImage.setVisible( true );
		
		float scaleX = 1.2f * getScaleX(); 
		float scaleY = 1.2f * getScaleY();
		
		Tween.to( targetImage, 5, 0 ).target( 0f ).start( GamePlayScreen.tableTweenManager );
		Timeline sequence = Timeline.createParallel();
		if ( toCenter )
			sequence.push(Tween.to( this, 3, .3f ).target( scaleX, scaleY ).repeatYoyo( 1, 0 ) );
		sequence.push(Tween.to( targetImage, 5, .3f ).target( 1f ).repeatYoyo( 1, 0 ) );
		sequence.repeat( repeat, 0.3f ).setCallbackTriggers( TweenCallback.COMPLETE ).setCallback( 
				new TweenCallback() {
					
					@Override
					public void onEvent(int eventType, BaseTween<?> source) {
						reset();
						if ( callback != null )
							callback.run();
					}
				} ).start( GamePlayScreen.tableTweenManager );
	}
	
	public GlowIcon() {
		super();
		buildImages();
	}

	/**
	 * Later actors draw on top, so the hammer covers both glows; sizing the group to the hammer
	 * and centring the origin makes scale and rotation pivot on the hammer's centre.
	 */
	private void buildImages() {
		Skin skin = GameState.getSkin();
		
		Image ham = new Image( skin.getDrawable( "ac_hammer" ) );
		ham.setSize( 67.15f, 58.65f );
		
		blueGlow = new Image( skin.getDrawable( "hammerBlueGlow" ) );
		blueGlow.setSize( 65.450005f, 76.5f );
		blueGlow.setRotation(-18);
		blueGlow.setPosition( ham.getX()-1, ham.getY()-1 );
		blueGlow.setVisible( false );

		yellowGlow = new Image( skin.getDrawable( "hammerYellowGlow" ) );
		yellowGlow.setSize( 73.950005f, 64.6f );
		yellowGlow.setScale( 1.15f );
		yellowGlow.setRotation(1);
		yellowGlow.setPosition( 0, -yellowGlow.getHeight()*0.06f );
		yellowGlow.setVisible( false );
		
		setSize( ham.getWidth(), ham.getHeight() );
		setOrigin(Align.center);
		
		addActor( yellowGlow );
		addActor( blueGlow );
		addActor( ham );
	}

	public void reset()
	{
		setGlow( false );
	}
	
}
