/*
 * Called when the winning spin's timeline completes. It starts a 0.2 s tween on a throwaway image
 * as a timer, then hands over to ResultFinishListener, which reads this listener's button and win
 * fields.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.game.GameState;

class WinSpinFinishListener implements TweenCallback {

    final Lucky7Button button;
    final boolean win;

    WinSpinFinishListener(Lucky7Button button, boolean win) {
        this.button = button;
        this.win = win;
    }

    @Override
    public void onEvent(int type, BaseTween<?> event) {
        Image dumyImage = new Image();
        Tween.to(dumyImage,2,0.2f).setCallbackTriggers(TweenCallback.END).setCallback(new ResultFinishListener(this)).start(GameState.getInstance().getTweenManager());
    }
}
