package app.lucky7.ui;

import k1.a_2;
import k1.f_2;

class ResultFinishListener implements f_2 {

    final WinSpinFinishListener owner;

    ResultFinishListener(WinSpinFinishListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(int type, a_2 event) {
        // Bets are restored here only when win is false. Wins restore them from the win text
        // sequence.
        if(!owner.win)owner.button.callback.restoreBets();
    }
}
