/*
 * Second step of a card flip, run when the card back's tween ends: shows the face-up card, plays
 * the flip sound and tweens that card to (1,1) on the window's manager, then hands off to
 * CardFlipDone.
 */
package app.ccd;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import app.lobby.GameHelper;


class CardFlip implements TweenCallback {
   final CardWindow owner;
   final int effect;

   CardFlip(CardWindow owner, int effect) {
      this.owner = owner;
      this.effect = effect;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      this.owner.effectActor.setVisible(true);
      GameHelper.playSound("Card_Flip");
      Tween.to(this.owner.effectActor, 3, 0.3F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new CardFlipDone(this)).start(this.owner.tweens);
   }
}
