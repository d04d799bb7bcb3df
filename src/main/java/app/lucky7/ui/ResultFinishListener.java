/*
 * Runs after the short delay in WinSpinFinishListener and calls the panel's restoreBets only when
 * that listener's win flag is false.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;


class ResultFinishListener implements TweenCallback {

    final WinSpinFinishListener owner;

    ResultFinishListener(WinSpinFinishListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> event) {
        if(!owner.win)owner.button.callback.restoreBets();
    }
}
