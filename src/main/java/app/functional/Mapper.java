/*
 * A Property that is also a one-argument Kotlin function, mapping values through get and exposing
 * a Mapping.
 */
package app.functional;

import kotlin.jvm.functions.Function1;

public interface Mapper extends Property, Function1 {
    public Mapping mapping();

    public Object get(Object value);

    public interface Mapping extends TypeMarker, Function1 {
    }
}
