/*
 * Calls buildWinArea on the handler's widget, passing its button, once the get button's return
 * tween ends.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GetButtonAnimDone implements TweenCallback {
   final GetButtonClickHandler outer;

   GetButtonAnimDone(GetButtonClickHandler outer) {
      this.outer = outer;
   }

   @Override
   public void onEvent(int type, BaseTween<?> event) {
      this.outer.widget.buildWinArea(this.outer.button);
   }
}
