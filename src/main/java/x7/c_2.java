/*
 * Generic d0_2 subclass whose J passes the exception to the inherited B and returns its result.
 */
package x7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import y7.d0_2;

final class c_2<T> extends d0_2 {
   public c_2(CoroutineContext context, Continuation<? super T> uCont) {
      super(context, uCont);
   }

   @Override
   public boolean J(Throwable exception) {
      return B(exception);
   }
}
