/*
 * Runs when the flip's second tween ends and picks the window's next step from the CardFlip's
 * effect number. 0 and 1 show a result, and 1 also rebuilds the exchange row. 2 shows the bad-card
 * strip, 4 shakes the selected back, and 3 or any other value does nothing. For 1 and 2, the
 * attempts strip is rebuilt with animation only while GlobalData still reports attempts left.
 */
package app.ccd;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.GlobalData;


class CardFlipDone implements TweenCallback {
   final CardFlip flip;

   CardFlipDone(CardFlip flip) {
      this.flip = flip;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      CardWindow window = this.flip.owner;
      // 0: best card, 1: better card, 2: bad card, 4: shuffle the cards
      switch(this.flip.effect) {
      case 0:
         window.showResult(true);
         break;
      case 1:
         window.showResult(false);
         window.buildExchange();
         if(GlobalData.getInstance().getCcdAttemptsLeft() > 0) {
            window.buildAttempts(true);
         }
         break;
      case 2:
         window.showBadCard();
         if(GlobalData.getInstance().getCcdAttemptsLeft() > 0) {
            window.buildAttempts(true);
            window.buildExchange();
         }
         break;
      case 3:
      default:
         break;
      case 4:
         window.shakeCard((Image)window.cardBacks.get(window.selectedIndex));
      }

   }
}
