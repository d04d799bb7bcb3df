/*
 * TimerTask that starts the collectible card animation for one player. It builds a CardView for
 * slotIndex next to that player's seat and runs a 0.3 s type-5 tween to 1 on the table tween
 * manager. The chain continues through TweenCallbackSpawnShow, Scale and Move. For the own player
 * it then goes to Settle and Cleanup, and for others to Hide. Each step holds the previous one,
 * which is how it reaches this task's screen, player id and slot. Every step works on
 * screen.spawnCard, so only one spawned card is tracked at a time.
 */
package app.lobby;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.TimerTask;

import app.collectibles.CardView;
import app.collectibles.SocialState;
import app.core.GlobalData;

class CardSpawnTask extends TimerTask {
	@Override
	public void run() {
		// Returns quietly when there is no seat manager, when the player id or slot index is zero
		// or less, or when the player has no seat.
		if(screen.seatManager!=null&&playerId>0&&slotIndex>0){
			Actor playBubble = screen.seatManager.getSeatByPlayerId(playerId);
			if(playBubble == null)
				return;
			screen.spawnCard = new CardView(screen.tableSkin,slotIndex,false,GamePlayScreen.tableTweenManager);
			screen.spawnCard.setColor(1, 1, 1, 0);
			screen.spawnCard.setOrigin(screen.spawnCard.getWidth()/2, screen.spawnCard.getHeight()/2);
			// For the own player, the count rises only when this slot is the target suit. The
			// card sits 30 right of the bubble and 92 up.
			if(playerId == GlobalData.getInstance().getPlayerId()){
				if(SocialState.getInstance().getTargetSuit()==slotIndex)
					SocialState.getInstance().setCount(SocialState.getInstance().getCount()+1);
				screen.spawnCard.setPosition(playBubble.getX()+playBubble.getWidth()+30f, playBubble.getY()+92f);
			}
			else {
				screen.spawnCard.setPosition(playBubble.getX()+playBubble.getWidth()/2f-screen.spawnCard.getWidth()/2+3,
						playBubble.getY()-screen.spawnCard.getHeight()*.77f);
			}
			screen.spawnCardGroup.addActor(screen.spawnCard);
			Tween.to(screen.spawnCard, 5, 0.3f).target(1).setCallbackTriggers(TweenCallback.END)
			.setCallback(new TweenCallbackSpawnShow(this)).start(GamePlayScreen.tableTweenManager);
		}
	}
	final GamePlayScreen screen;
	final long playerId;
	final int slotIndex;
	
	CardSpawnTask(GamePlayScreen screen,long playerId,int slotIndex) {
		super();
		this.screen = screen;
		this.playerId= playerId;
		this.slotIndex= slotIndex;
	}
	
}
