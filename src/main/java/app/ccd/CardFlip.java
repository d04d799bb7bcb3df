package app.ccd;

import app.lobby.GameHelper;

import k1.a_2;
import k1.d_2;
import k1.f_2;

/**
 * Passed to y in showEffect. It makes the revealed hand visible, plays the flip sound and
 * continues with CardFlipDone using the same effect code.
 */
class CardFlip implements f_2 {
   final CardWindow owner;
   final int effect;

   CardFlip(CardWindow owner, int effect) {
      this.owner = owner;
      this.effect = effect;
   }

   @Override
   public void a(int type, a_2 source) {
      this.owner.effectActor.setVisible(true);
      GameHelper.playSound("Card_Flip");
      d_2.W(this.owner.effectActor, 3, 0.3F).S(1.0F, 1.0F).z(4).y(new CardFlipDone(this)).C(this.owner.tweens);
   }
}
