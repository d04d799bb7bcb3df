/*
 * Flies a force-token icon from the local player's seat to another player's seat and leaves it
 * glowing there; clicking it sends an analytics event with the other seat's index and opens the
 * force-show popup. show makes both seats call hide on completion, places the icon at startPos
 * and, when animating, starts a chain running through TwirlCallback, YellowGlowCallback,
 * GlowDoneCallback and HideCallback before hideAnimated settles it at endPos. Those callbacks read
 * and write the package-private fields glow, otherUnit, startPos, endPos and sequence. computeArc
 * and its helpers supply the flight's curve point.
 */
package ui.force;

import aurelienribon.tweenengine.Timeline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.forceshow.ForceTokensPopupManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.PlayerView;

import java.util.HashMap;
import java.util.Map;

//	Governs the force-token icon
public class ForceTokenPanel extends Group {
	PlayerView		otherUnit = null;
	private	PlayerView		ownUnit = null;
	private final int upOffset = 75;
	private final int leftOffset = -17;
	private final int rightOffset = 80;
	GlowIcon		glow = null;
	private boolean idle = true;
	Vector2 startPos = new Vector2();
	Vector2 endPos = new Vector2();
	Timeline sequence = null;
	
	public ForceTokenPanel() {
		super();
	}
	
	/**
	 * The first matching branch decides from either seat. The icon is mirrored (scaleX -1)
	 * whenever the start is not leftOffset, decided before the seat-2 overrides; e.g. own seat 0
	 * and other seat 2 give start 80 and end -27, mirrored, and then the end moves to (-34, y -
	 * 17).
	 */
	private void updateAnchors() {
		try
		{		
			endPos.y = otherUnit.getY() + upOffset;
			startPos.y = ownUnit.getY() + upOffset;
			int ownSeatNum = ownUnit.getSeatIndex();
			int otherSeatNum = otherUnit.getSeatIndex();
			
			if ( ownSeatNum == 1 || otherSeatNum == 3 ) {
				startPos.x = rightOffset;
				endPos.x = -27;
			}
			else if ( ownSeatNum == 3 || otherSeatNum == 1 ) {
				startPos.x = leftOffset;
				endPos.x = rightOffset;
			}
			else if ( ownSeatNum == 0 || otherSeatNum == 4 ) {
				startPos.x = rightOffset;
				endPos.x = leftOffset - 10;
			}
			else {
				startPos.x = leftOffset;
				endPos.x = rightOffset;
			}
			
			glow.setScaleX( startPos.x == leftOffset ? 1 : -1 );
						
			if ( ownSeatNum == 2 )
				startPos.x = leftOffset;
			else if ( otherSeatNum == 2 ) {
				endPos.x = -34;
				endPos.y -= 17;
			}
			
			startPos.x += ownUnit.getX();
			endPos.x += otherUnit.getX();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void ensureGlow() {
		if ( glow == null ) {
			glow = new GlowIcon();
			glow.addListener( new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound( "button_click" );
					
					Map<String, String> trackingMap = new HashMap<String, String>();
					trackingMap.put( "st1", "ForceTokens" );
					trackingMap.put( "n", "ForceIcon" );
					trackingMap.put( "v", "" + otherUnit.getSeatIndex() );
					TrackingUtility.sendMap(trackingMap);
					ForceTokensPopupManager.getInstance().showPopup(  "pTypeForceShow", true );
				}
			});
			addActor( glow );
		}
	}
	
	/**
	 * Assumes glow and otherUnit are set.
	 */
	private boolean isReady() {
		return glow.getScaleX() > 0f && otherUnit.getSeatIndex() == 2;
	}
	
	/**
	 * Stops tweens on the icon, turns the blue glow on and parks it at endPos with rotation
	 * angleMult * (bonusAngle() + 20): 80 when unmirrored beside seat 2, 20 when unmirrored
	 * elsewhere, -20 when mirrored. With streak detail present and the other player at seat 1 the
	 * icon is then removed from its parent. Skipped once hide has dropped glow.
	 */
	private void onGlowDone() {
		if ( glow != null ) {
			int angleMult = glow.getScaleX() > 0 ? 1 : -1;
			
			GamePlayScreen.tableTweenManager.killTarget( glow );		
			glow.setGlow( true );
			glow.setRotation( angleMult * ( bonusAngle() + 20) );
			glow.setPosition( endPos.x, endPos.y );
			
			if ( GlobalData.getInstance().getStreakDetail() != null && otherUnit != null && otherUnit.getSeatIndex() == 1 )
				glow.remove();
		}
	}
	
	/**
	 * Kills the previous sequence and glow tweens first so a restart does not overlap an older
	 * flight.
	 */
	public void show( PlayerView ownTable, PlayerView table, boolean animate ) {
		ownUnit = ownTable;
		otherUnit = table;
		table.setListener( unitListener );
		ownUnit.setListener( unitListener );
		if ( sequence != null )
			sequence.kill();
		if ( GamePlayScreen.tableTweenManager.containsTarget(glow) )
			GamePlayScreen.tableTweenManager.killTarget( glow );
		
		ensureGlow();
		updateAnchors();
		
		glow.setRotation( 0 );
		glow.setPosition( startPos.x, startPos.y );
		
		if ( animate ) {
			idle = false;
			// Pulses blue with a scale bounce (repeat 1), then TwirlCallback starts the flight.
			glow.playGlow( "blueGlow", 1, true, new TwirlCallback( this ) );
		}
		else {
			hideAnimated();
		}
	}
	
	private PlayerView.OnCompleteListener unitListener = new PlayerView.OnCompleteListener( ) {
		@Override
		public void onComplete() {
			hide();
		}
	};
	
	/**
	 * clear() and glow = null right after hideAnimated mean a queued onGlowDone finds glow null
	 * and does nothing; otherUnit is kept.
	 */
	public void hide() {
		hideAnimated();
		clear();
		ownUnit = null;
		glow = null;
	}
	
	/**
	 * Coming from the animated chain idle is still false, so the icon pulses blue again before
	 * onGlowDone parks it; idle is set before that pulse ends.
	 */
	public void hideAnimated() {
		if ( glow != null ) {
			if ( !idle ) {
				glow.reset();
				glow.playGlow( "blueGlow", 1, true, new GlowIcon.Callback() {
					public void run() {
						onGlowDone();
					}});
			} else {
				onGlowDone();
			}
			
			idle = true;
		}
	}
	
	
	/** Returns a bonus to be added to the base-angle of the forcetoken icon
	 * @return 60 if the icon is not mirrored and the other player sits in seat 2, otherwise 0
	 */
	final int bonusAngle() {
		return isReady() ? 60 : 0; 
	}
	
	/** Returns a control point bent off the midpoint of the line between the two points
	 */
	final Vector2  computeArc( Vector2 lowPoint, Vector2 highPoint ) {
		Vector2 mid = lerpPoint( lowPoint, highPoint, 0.5f );
		
		float orthoSlope = -1/slope( lowPoint, highPoint );
		if ( Float.isInfinite( orthoSlope ) )
			return new Vector2( mid.x, mid.y + distance( lowPoint, highPoint ) * 0.1f );
		float b = mid.y - orthoSlope * mid.x;
		
		float arcDiff = distance( lowPoint, highPoint );
		arcDiff *= 0.1f;
		float newY = mid.y + 2 * arcDiff;
		float newX = ( newY - b ) / orthoSlope;
		Vector2 target = new Vector2( newX, newY );
		
		return lerpPoint( mid, target, arcDiff/distance( mid, target ) );
	}
	
	/** Returns the length of the line between pt1 and pt2
	 */
	private float distance( Vector2 pt1, Vector2 pt2 ) {
		return (float)Math.sqrt(
				Math.pow( pt1.x - pt2.x, 2 )
				+ Math.pow( pt1.y - pt2.y, 2 ) );
	}
	
	/** Returns the slope of the line between pt1 and pt2 
	 */
	private float slope( Vector2 pt1, Vector2 pt2 ) {
		float yDiff = pt1.y - pt2.y;
		float xDiff = pt1.x - pt2.x;
		
		return yDiff/xDiff;
	}
	
	/** Linearly interpolates a point from pt1 to pt2
	 */
	private Vector2 lerpPoint( Vector2 pt1, Vector2 pt2, float t ) {
		// y is derived from pt1 and the slope rather than interpolated directly.
		Vector2 interpolatedPt = new Vector2();
		float slope = slope( pt1, pt2 );
		interpolatedPt.x = pt1.x + ( pt2.x - pt1.x ) * t;
		interpolatedPt.y =  pt1.y + slope * ( interpolatedPt.x - pt1.x );
		return interpolatedPt;
	}
}
