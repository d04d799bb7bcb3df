package app.loyalty;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * Runs after the Get group's 1.3 tween and starts the follow-up 1.0 tween.
 */
class GetButtonClickHandler implements k1.f_2 {
   final BestWinWidget widget;
   final Button button;

   GetButtonClickHandler(BestWinWidget widget, Button button) {
      this.widget = widget;
      this.button = button;
   }

   @Override
   public void a(int type, k1.a_2 event) {
      // Its callback builds the win area.
      k1.d_2.W(this.widget.getGroup, 3, 0.3F).S(1.0F, 1.0F).z(4).y(new GetButtonAnimDone(this)).C(this.widget.actionStage);
   }
}
