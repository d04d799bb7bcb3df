/*
 * A ValueProvider that already holds its value: isPresent is always true and getValue returns the
 * constructor argument even when it is null, in which case toString gives "null".
 */
package app.util;

import java.io.Serializable;

public final class ValueHolder implements ValueProvider, Serializable {
    private final Object value;

    public ValueHolder( Object value ) {
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    public String toString() {
        return String.valueOf( getValue() );
    }
}
