package app.ui;

import app.lobby.GameHelper;
import analytics2.GameState;
import app.lobby.GamePlayScreen;

class ResultEventListener implements k1.f_2 {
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
    public void a(int i, k1.a_2 source) {



        // The jackpot sound takes precedence; otherwise seat 2 gets game_win and every other seat
        // opponent_winner.
        if (i == 2)
        {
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
            k1.d_2.W(playerView. winLabel, 5, 2f).R(0).C(GamePlayScreen.tweenManager2);
            // The fade tween's callback carries this listener, so the continue step reuses the
            // same jackpot and side-win flags.
            k1.d_2 t=k1.d_2.W(playerView. fadeGroup, 1, 2f).S(0, 0).z(4).y(new ResultContinueListener(this));
            t.C(GamePlayScreen.tweenManager2);









        }
    }
}
