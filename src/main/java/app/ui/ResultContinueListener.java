/*
 * Tween callback that, on any event, switches off the winner display of the owning
 * ResultEventListener's player view, passing that listener's jackpot and side-win flags, then
 * calls hideWinEffectFallback.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ResultContinueListener implements TweenCallback {
    final ResultEventListener resultListener;

    ResultContinueListener(ResultEventListener rel)
    {
        resultListener=rel;
    }
    @Override
    public void onEvent(int i, BaseTween<?> source) {
        resultListener.playerView.showWinner(false,false,resultListener. jackpot,resultListener. sideWin);

        resultListener.playerView.hideWinEffectFallback();

    }
}
