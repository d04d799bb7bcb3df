/*
 * Tween callback that drives a player's win sequence by event code. Code 2 plays a sound and shows
 * the winner with a sun effect. Code 4 fades the win display and hands off to
 * ResultContinueListener. Other codes do nothing.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.lobby.GameHelper;
import analytics2.GameState;
import app.lobby.GamePlayScreen;

class ResultEventListener implements TweenCallback {
    final PlayerView playerView;
    final boolean jackpot;
    final boolean sideWin;

    ResultEventListener(PlayerView pv,boolean jp,boolean sd)
    {
        playerView=pv;
        jackpot=jp;
        sideWin=sd;

    }
    @Override
    public void onEvent(int i, BaseTween<?> source) {



        if (i == 2)
        {
            // Sound priority: the jackpot sound comes first, then opponent_winner for any seat
            // index other than 2, otherwise game_win.
            if(jackpot)
                GameHelper.playSound("jackpot");
            else if(playerView.seatIndex!= 2)
                GameHelper.playSound("opponent_winner");
            else
                GameHelper.playSound("game_win");
            playerView. showWinner(true, true,jackpot,sideWin);
            playerView. showSunEffect(4);
        }
        else if (i == 4) {


            GameState.logDebug("storeWinAmountTemp");
            Tween.to(playerView. winLabel, 5, 2f).target(0).start(GamePlayScreen.tableTweenManager);
            // Both tweens last two seconds on the table manager, but only this one's END triggers
            // the follow-up that turns the winner display off.
            Tween t=Tween.to(playerView. fadeTarget, 1, 2f).target(0, 0).setCallbackTriggers(TweenCallback.END).setCallback(new ResultContinueListener(this));
            t.start(GamePlayScreen.tableTweenManager);









        }
    }
}
