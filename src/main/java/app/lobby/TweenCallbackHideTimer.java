/*
 * Tween callback that swaps the table timer for a flashing alert. It resets the chip effect, hides
 * tableState, and starts an endless yoyo of alertImageA from full opacity. It then schedules a 5 s
 * tween of backgroundImage toward its current x and y, delayed by maxSeats minus tableState's
 * elapsed time. That tween's callbacks go to TweenCallbackTimerAlert, which also reads the player
 * and tableId kept here.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.ui.PlayerView;

class TweenCallbackHideTimer implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {

		screen.chipEffect.reset();
		screen.tableState.setVisible(false);
		screen.alertImageA.setVisible(true);
		screen.alertImageA.setPosition(0, player.getHeight() / 40);
		screen.alertImageA.setColor(screen.alertImageA.getColor().r,screen.alertImageA.getColor().g,screen.alertImageA.getColor().b,1f);
		Tween.to(screen.alertImageA, 5, 1.5f).target(0).repeatYoyo(-1, 0).start(GamePlayScreen.tableTweenManager);
		Tween.to(screen.backgroundImage, 1, 5f).target(screen.backgroundImage.getX(), screen.backgroundImage.getY()).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallbackTimerAlert(this))
		.delay(screen.maxSeats-screen.tableState.getElapsedTime()).start(GamePlayScreen.tableTweenManager);

	}

	final GamePlayScreen screen;
	final PlayerView player;
	final long tableId;
	
	TweenCallbackHideTimer(GamePlayScreen screen, PlayerView player,long tableId) {
		super();
		this.screen = screen;
		this.player = player;
		this.tableId = tableId;
	}
}
