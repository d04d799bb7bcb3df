package app.lucky7.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.game.GameState;
import k1.a_2;
import k1.d_2;
import k1.f_2;

/**
 * Completion handler for the win spin. It chains a follow-up on a detached Image and passes the
 * outcome on.
 */
class WinSpinFinishListener implements f_2 {

    final Lucky7Button button;
    final boolean win;

    WinSpinFinishListener(Lucky7Button button, boolean win) {
        this.button = button;
        this.win = win;
    }

    @Override
    public void a(int type, a_2 event) {
        Image dumyImage = new Image();
        d_2.W(dumyImage,2,0.2f).z(4).y(new ResultFinishListener(this)).C(GameState.getInstance().getAssets());
    }
}
