/*
 * Three shared h0_2 constants, each built with its own name string.
 */
package x7;

import y7.h0_2;

public abstract class e_2 {

   public static final h0_2 a = new h0_2("NULL");
   public static final h0_2 b = new h0_2("UNINITIALIZED");
   public static final h0_2 c = new h0_2("DONE");

}
