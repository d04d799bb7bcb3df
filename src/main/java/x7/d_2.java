/*
 * a wraps the caller's continuation and context in a c_2, runs block through z7.b_2.b, and calls
 * h_2.c(frame) when the result equals f7.b_2.c().
 */
package x7;

import g7.h_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class d_2 {

   public static final <R> Object a(Function2 block, Continuation<? super R> frame) {
      Object suspended;
      c_2<R> coroutine = new c_2<R>(frame.getContext(), frame);
      Object result = z7.b_2.b(coroutine, coroutine, block);
      suspended = f7.b_2.c();
      if (result == suspended) {
         h_2.c(frame);
      }
      return result;
   }
}
