package app.collections;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A set of {@link Cookie} objects; adding an object replaces
 * an equal one that is already present.
 *
 */
public final class WrapperSet implements ItemCollection {
  private Set entries = new HashSet();

  @Override
  public final void addAll(Collection new_entries) {
    // Everything is wrapped before the set changes. A non-Cookie element throws ClassCastException
    // and leaves the set untouched.
    List wrappers = new ArrayList(new_entries.size());

    Iterator it = new_entries.iterator();
    while (it.hasNext()) {
      wrappers.add(new KeyWrapper((Cookie) it.next()));
    }

    it = wrappers.iterator();
    while (it.hasNext()) {
      KeyWrapper wrapper = (KeyWrapper) it.next();
      // HashSet.add keeps an existing equal element, so it is removed first and the newer object
      // stays. Within one batch, the later duplicate wins.
      entries.remove(wrapper); // Force removing of the old entry
      entries.add(wrapper);
    }
  }

  @Override
  public final Iterator iterator() {
    return new WrapperIterator();
  }

  /** An internal iterator that returns the wrapped objects instead of the {@link KeyWrapper}s. */
  private final class WrapperIterator implements Iterator {
    private Iterator delegate;
    
    public WrapperIterator() {
      delegate = entries.iterator();
    }

    @Override
    public final boolean hasNext() {
      return delegate.hasNext();
    }

    @Override
    public final Object next() {
      // Callers get the Cookie object. remove() deletes it from the backing set.
      KeyWrapper wrapper = (KeyWrapper) delegate.next();
      return wrapper.cookie;
    }

    @Override
    public final void remove() {
      delegate.remove();
    }

  }

}
