/*
 * Animates a hammer actor onto a player's seat and parks it at a seat-dependent anchor. Clicking
 * the hammer plays a sound and opens the force-show popup. show registers a completion listener on
 * the seat, cancels running tweens, builds the hammer once, computes anchors from the seat index,
 * then either runs a staged tween chain or goes straight to hidePopup. The chain grows the hammer,
 * swings it at the seat's pot, triggers the seat's hand effect and settles at endPos, after which
 * a delayed hideTimer tween calls hidePopup. All tweens run on the shared
 * GamePlayScreen.tableTweenManager.
 */
package ui.force;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.forceshow.ForceTokensPopupManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.PlayerView;

public class ForcePopup extends Group {
	private	PlayerView	unit = null;
	private final int upOffset = 75;
	private final int leftOffset = -17;
	private final int angleOffset = 80;
		
	private	HammerActor		hammer = null;
	/**
	 * True when no entrance animation has run since the last hide; hidePopup pulses the hammer
	 * first only when this is false.
	 */
	private boolean idle = true;
	private Vector2 startPos = new Vector2();
	private Vector2 endPos = new Vector2();
	int xOffset;
	private Timeline sequence = null;
	/**
	 * Never added to the stage; a tween on it serves only as a delayed timer, so show can cancel a
	 * pending hide by killing its target.
	 */
	private final Image hideTimer = new Image();
	
	public ForcePopup() {
		super();
	}

	/**
	 * Fills startPos and endPos relative to the seat from its index, then shifts both by the
	 * seat's x. For seat 1 with the 161.25-high hammer, endPos.x is -80.625 + 10 = -70.625 plus
	 * unit.getX(). Seat 3 also mirrors the hammer with scaleX -1. Needs the hammer to exist, so
	 * ensurePopup must run first; an exception is printed and fields not yet set keep their old
	 * values.
	 */
	private void updateAnchors() {
		try
		{		
			int seatNum = unit.getSeatIndex();
			if ( seatNum == 3 ) {
				startPos.x = angleOffset;
				startPos.y = unit.getY();
				endPos.x = unit.getWidth() - 40;
				endPos.y = unit.getY() - 20;
			}
			else if ( seatNum == 1 ) {
				startPos.x = leftOffset;
				startPos.y = unit.getY();
				endPos.x = -hammer.getHeight()/2 + 10;
				endPos.y = unit.getY() - 20;
			}
			else if ( seatNum == 4 || seatNum == 0 ) {
				startPos.x = leftOffset;
				startPos.y = unit.getY() + upOffset;
				endPos.x = -hammer.getHeight()/2 + 10;
				endPos.y = unit.getY() + 10;
			}
			else {
				startPos.x = leftOffset;
				startPos.y = unit.getY() + 15;
				endPos.x = -hammer.getHeight()/2;
				endPos.y = unit.getY() + 36;
			}
			hammer.setScaleX( seatNum == 3 ? -1 : 1 );
			startPos.x += unit.getX();
			endPos.x += unit.getX();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the hammer only on the first call after construction or clearPopup, so the seat
	 * passed then fixes its texture flip until the next clearPopup.
	 */
	private void ensurePopup( PlayerView seat ) {
		if ( hammer == null ) {
			hammer = new HammerActor( seat );
			hammer.addListener( new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound( "button_click" );
					ForceTokensPopupManager.getInstance().showPopup(  "pTypeForceShow", true );
				}
			});
			addActor( hammer );
		}
	}

	/**
	 * Stops every tween on the hammer before snapping it to endPos so a running move cannot drag
	 * it away afterwards; does nothing once clearPopup has dropped the hammer.
	 */
	private void placePopup() {
		if ( hammer != null ) {
			float scale = hammer.getScaleX();
			GamePlayScreen.tableTweenManager.killTarget( hammer );
			hammer.setPosition( endPos.x, endPos.y );
		}
	}

	/**
	 * Cancels the previous run's sequence, hammer tweens and pending hide timer before restarting,
	 * so a second show does not leave two chains driving the same hammer.
	 */
	public void show( PlayerView seat, boolean animate ) {
		unit = seat;
		// Completion of the seat ends in clearPopup through unitListener.
		seat.setListener( unitListener );
		
		if ( sequence != null )
			sequence.kill();
		if ( GamePlayScreen.tableTweenManager.containsTarget(hammer) )
			GamePlayScreen.tableTweenManager.killTarget( hammer );
		GamePlayScreen.tableTweenManager.killTarget( hideTimer );
		
		ensurePopup( seat );
		updateAnchors();
		
		// Tilts the hammer against its mirroring: -80 for most seats, +80 for seat 3 where scaleX
		// is -1. Subtracting the width puts the hammer left of the avatar centre, except at seat 3
		// where its left edge starts at the centre.
		hammer.setRotation( -angleOffset * hammer.getScaleX() );
		float offset = 0;
		if ( seat.getSeatIndex() != 3 )
			offset = hammer.getWidth();
		hammer.setPosition( seat.getAvatarCenter().x - offset, seat.getAvatarCenter().y - (hammer.getHeight() / 2) );
		
		if ( animate ) {
			idle = false;
			try {
				// Seat 3 swings the other way: angleSign is 1 there, giving angle1 = 100, angle1B
				// = 10, angle1C = 20 and xOffset = 50, and the negatives at every other seat.
				int angleSign = seat.getSeatIndex() == 3 ? 1 : -1;
				
				int angle1 = angleSign * 100;
				int angle1B = angleSign * 10;
				int angle1C = angleSign * 20;
				
				xOffset = angleSign * 50;

				// pos2 puts the hammer's left edge at the pot for seat 3 and its right edge there
				// otherwise, centred vertically.
				Vector2 pot = unit.getPotCenter();
				Vector2 pos2 = new Vector2( 
						seat.getSeatIndex() == 3 ? unit.getX() + pot.x - (hammer.getWidth() * 0.0f ) : unit.getX() + pot.x - (hammer.getWidth() * 1f ),
						unit.getY() + pot.y - (hammer.getHeight() * 0.5f ) );
								
				// Starts from zero scale and grows after a 1 s delay; the rest of the chain is
				// built only when this completes, so killing the hammer's tweens in show also
				// stops the chain from starting.
				hammer.setScale( 0f );
				Tween.to( hammer, 3, 1f ).target( 1f, 1f ).delay( 1f ).ease( TweenEquations.easeOutBack ).setCallbackTriggers( TweenCallback.COMPLETE ).setCallback(
					new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// Targets are evaluated here, when the grow tween ends: the first move
							// aims at the current position plus xOffset and 60 up, and the last
							// rotation target uses the rotation now, not after the swing, e.g. -80
							// - (-20) = -60 for a seat other than 3.
							sequence = Timeline.createSequence().push(
									Timeline.createParallel().push(Tween.to( hammer, 4, .6f ).target( angle1B ).ease( TweenEquations.easeOutCirc ))
									.push( Tween.to( hammer, 1, .6f ).target( hammer.getX() + xOffset, hammer.getY() + 60 ).ease( TweenEquations.easeOutCirc ) ) )
								.push(Timeline.createParallel().push(Tween.to( hammer, 4, .4f ).target( angle1 ).ease( TweenEquations.easeInQuint ))
										.push( Tween.to( hammer, 1, .4f ).target( pos2.x, pos2.y ).ease( TweenEquations.easeInQuint ) ).delay( .1f ).setCallbackTriggers( TweenCallback.COMPLETE ).setCallback(
											new TweenCallback() {
												
												@Override
												public void onEvent(int type, BaseTween<?> source) {
													// Fires as the hammer reaches the pot, after the 0.1
													// s pause and the 0.4 s swing.
													unit.playHandEffect( 0 );
												}
											}) )
								.push(Timeline.createParallel().push(Tween.to( hammer, 1, .5f ).target( endPos.x, endPos.y ) )
										.push( Tween.to( hammer, 4, .5f ).target( hammer.getRotation() - angle1C ) )
										.push(Tween.to( new Image(), 1, .7f ).target( 0f, 0f).setCallbackTriggers( TweenCallback.END ).setCallback( 
												new TweenCallback() {
													@Override
													public void onEvent(int type, BaseTween<?> source) {												
														// clearPopup may have dropped the hammer while the
														// chain ran.
														if ( hammer != null ) {
															// Shrinks to 0.55, then hideTimer, which show
															// kills, hides the popup 0.5 s later.
															Tween.to( hammer, 3, .5f ).target( 0.55f, 0.55f ).start( GamePlayScreen.tableTweenManager );
															Tween.to( hideTimer, 1, .5f ).target( endPos.x, endPos.y ).delay( .5f ).setCallbackTriggers( TweenCallback.END ).setCallback( new TweenCallback() {
																@Override
																public void onEvent(int type, BaseTween<?> source) {
																	hidePopup();
																}
															} ).start( GamePlayScreen.tableTweenManager );
														}
													}})) )
									.start( GamePlayScreen.tableTweenManager );
							}
				}).start( GamePlayScreen.tableTweenManager );
			}
			catch( Exception e ) {
				e.printStackTrace();
			}
		}
		else {
			// Without animation the hammer goes straight to its resting spot, pulsing first only
			// if idle is false.
			hidePopup();
		}
	}
	
	private PlayerView.OnCompleteListener unitListener = new PlayerView.OnCompleteListener( ) {
		@Override
		public void onComplete() {
			clearPopup();
		}
	};
	
	/**
	 * Removes all children, the hammer included, and drops the reference, so the next show builds
	 * a fresh hammer and pending callbacks that check for null do nothing.
	 */
	public void clearPopup() {
		hidePopup();
		clear();
		hammer = null;
	}
	
	/**
	 * idle is set before the pulse finishes, so a second call while it runs goes straight to
	 * placePopup.
	 */
	public void hidePopup() {
		if ( hammer != null ) {
			if ( !idle ) {
				hammer.playAnimation( 1, true, new HammerActor.Callback() {
					public void run() {
						placePopup();
					}});
			} else {
				placePopup();
			}
			
			idle = true;
		}
	}
}
