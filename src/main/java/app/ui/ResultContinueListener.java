package app.ui;

class ResultContinueListener implements k1.f_2 {
    final ResultEventListener resultListener;

    ResultContinueListener(ResultEventListener rel)
    {
        resultListener=rel;
    }
    /**
     * Shows the winner again with the jackpot and side-win flags held by the owning listener, then
     * hides the win effect.
     */
    @Override
    public void a(int i, k1.a_2 source) {
        resultListener.playerView.showWinner(false,false,resultListener. jackpot,resultListener. sideWin);

        resultListener.playerView.hideWinEffect();

    }
}
