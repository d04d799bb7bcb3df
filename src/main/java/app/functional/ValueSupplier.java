/*
 * A Property that is also a zero-argument Kotlin function and yields its value through get.
 */
package app.functional;

import kotlin.jvm.functions.Function0;

public interface ValueSupplier extends Property, Function0 {
    public Object get();
}
