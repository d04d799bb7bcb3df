package app.loyalty;

/**
 * Final link: builds the win area using the original Get button.
 */
class GetButtonAnimDone implements k1.f_2 {
   final GetButtonClickHandler outer;

   GetButtonAnimDone(GetButtonClickHandler outer) {
      this.outer = outer;
   }

   @Override
   public void a(int type, k1.a_2 event) {
      this.outer.widget.buildWinArea(this.outer.button);
   }
}
