/*
 * Builds a Kotlin Pair from two values, with no null checks.
 */
package app.util;

import kotlin.Pair;

public abstract class PairFactory {

    public static final Pair pairOf( Object x, Object y ) {
        return new Pair( x, y );
    }
}
