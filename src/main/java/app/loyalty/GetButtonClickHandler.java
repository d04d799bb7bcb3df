/*
 * Tween callback for the animated get button: when the first tween ends, it tweens the get group
 * to 1, 1 over 0.3 s. GetButtonAnimDone then builds the win area.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

class GetButtonClickHandler implements TweenCallback {
   final BestWinWidget widget;
   final Button button;

   GetButtonClickHandler(BestWinWidget widget, Button button) {
      this.widget = widget;
      this.button = button;
   }

   @Override
   public void onEvent(int type, BaseTween<?> event) {
      Tween.to(this.widget.getGroup, 3, 0.3F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new GetButtonAnimDone(this)).start(this.widget.actionStage);
   }
}
