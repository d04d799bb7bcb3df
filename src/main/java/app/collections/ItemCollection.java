package app.collections;

import java.util.Collection;

/**
 * Raw Iterable. Implementations fix the element type, for example Cookie in WrapperSet.
 */
public interface ItemCollection extends Iterable {
    void addAll(Collection entries);
}
