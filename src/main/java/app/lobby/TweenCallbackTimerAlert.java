/*
 * Receives every callback of TweenCallbackHideTimer's delayed tween, but acts only on START and
 * END. On START it hides tableState and alertImageA, then starts an endless yoyo of alertImageB
 * from full opacity. The alert sound loops only when the stored tableId matches the screen's
 * current one. On END it stops and hides alertImageB.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;


class TweenCallbackTimerAlert implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		
		// 2: the tween has started
		if (type == TweenCallback.START) {
			hideTimer.screen.tableState.setVisible(false);
			
				hideTimer.screen.alertImageA.setVisible(false);
				hideTimer.screen.alertImageB.setVisible(true);
				if (hideTimer.tableId == hideTimer.screen.tableId) {
					GameHelper.loopSound("timer_alert");
				}
				hideTimer.screen.alertImageB.setPosition(
						hideTimer.player.getWidth()/55, hideTimer.player.getHeight()
								/ 27);
				hideTimer.screen.alertImageB.setColor(hideTimer.screen.alertImageB.getColor().r,hideTimer.screen.alertImageB.getColor().g,hideTimer.screen.alertImageB.getColor().b,1f);
				Tween.to(hideTimer.screen.alertImageB, 5, 1.5f).target(0).repeatYoyo(-1, 0).start(GamePlayScreen.tableTweenManager);
		// 4: the tween has ended
		} else if (type == TweenCallback.END) {
			// The yoyo repeats without end, so it must be killed here or it would keep running on
			// the hidden image.
			if (GamePlayScreen.tableTweenManager.containsTarget(hideTimer.screen.alertImageB)) {
				GamePlayScreen.tableTweenManager.killTarget(hideTimer.screen.alertImageB);
			}
			hideTimer.screen.alertImageB.setVisible(false);
		}
	}

	final TweenCallbackHideTimer hideTimer;

	TweenCallbackTimerAlert(TweenCallbackHideTimer hideTimer) {
		super();
		this.hideTimer = hideTimer;
	}
}
