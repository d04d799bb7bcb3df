/*
 * Builds a hammer image over a blue highlight, mirrored for seat 3, and pulses the highlight with
 * an optional scale bounce of the whole actor, reporting completion through its Callback. The
 * pulse runs on GamePlayScreen.tableTweenManager.
 */
package ui.force;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import app.lobby.GamePlayScreen;
import app.ui.PlayerView;

public class HammerActor extends Group {
	private	Image	highlight = null;
	
	public interface Callback {
		public void run();
	}

	/**
	 * A zero-length tween sets the highlight to 0, then it goes to 1 and back; with toCenter the
	 * actor scales to 1.2 times its current scale and back, keeping the sign, so a mirrored hammer
	 * goes -1 to -1.2. repeat counts extra rounds 0.3 s apart; callback may be null.
	 */
	public void playAnimation( int repeat, boolean toCenter, final Callback callback ) {
		Tween.to( highlight, 5, 0 ).target( 0f ).start( GamePlayScreen.tableTweenManager );
		highlight.setVisible( true );
		
		float scaleX = 1.2f * getScaleX(); 
		float scaleY = 1.2f * getScaleY();
		
		Tween.to( highlight, 5, 0 ).target( 0f ).start( GamePlayScreen.tableTweenManager );
		Timeline sequence = Timeline.createParallel();
		if ( toCenter )
			sequence.push(Tween.to( this, 3, .3f ).target( scaleX, scaleY ).repeatYoyo( 1, 0 ) );
		sequence.push(Tween.to( highlight, 5, .3f ).target( 1f ).repeatYoyo( 1, 0 ) );
		sequence.repeat( repeat, 0.3f ).setCallbackTriggers( TweenCallback.COMPLETE ).setCallback( 
				new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if ( callback != null )
							callback.run();
					}
				} ).start( GamePlayScreen.tableTweenManager );
	}

	public HammerActor(PlayerView seat ) {
		super();
		buildImages( seat );
	}

	private void buildImages( PlayerView seat ) {
		Skin skin = GameState.getSkin();
		TextureRegion hammerReg = new TextureRegion( skin.getRegion( "fs_hammer" ) );
		TextureRegion blueReg = new TextureRegion( skin.getRegion( "fs_hammer_blue") );
		
		// Seat 3 gets horizontally flipped textures; the regions are copies, so flipping leaves
		// the skin's own regions unchanged.
		if ( seat.getSeatIndex() == 3 ) {
			hammerReg.flip( true, false );
			blueReg.flip( true, false );
		}
		
		Image ham = new Image( hammerReg );
		ham.setSize( 106.5f, 144f );
		
		highlight = new Image( blueReg );
		highlight.setSize( 122.25f, 161.25f );
		highlight.setVisible( false );
		
		// Centres the 106.5 x 144 hammer inside the 122.25 x 161.25 highlight at (7.875, 8.625);
		// the group takes the highlight's size with a centred origin, so it rotates and scales
		// about that centre.
		ham.setPosition(-ham.getWidth()/2f + highlight.getWidth()/2f, -ham.getHeight()/2f + highlight.getHeight()/2f );
		setSize( highlight.getWidth(), highlight.getHeight() );
		setOrigin(Align.center);
		
		addActor( highlight );
		addActor( ham );
	}
}
