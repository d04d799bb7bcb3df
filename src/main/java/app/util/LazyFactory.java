/*
 * Exposes LazyImpl's lazy factory, returning a ValueProvider built from the initializer.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public abstract class LazyFactory extends LazyBase {

    public static ValueProvider lazy( Function0 initializer ) {
        return LazyImpl.lazy( initializer );
    }
}
