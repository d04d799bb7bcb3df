/*
 * Wraps an a_2 so the delegate's get runs at most once and its result is cached for every later
 * caller; scope returns an existing wrapper as is instead of nesting another.
 */
package app.scoped;

import b7.a_2;
import app.scoped.d_2;

public final class CachingProvider implements a_2 {
  private static final Object UNINITIALIZED = new Object();

  private volatile a_2 delegate;
  /**
   * The private sentinel lets a cached null be told apart from a value not yet fetched.
   */
  private volatile Object cachedValue = UNINITIALIZED;

  private CachingProvider(a_2 delegate) {
    this.delegate = delegate;
  }

  public static a_2 scope(a_2 provider) {
    d_2.b(provider);

    return (provider instanceof CachingProvider)
        ? provider
        : new CachingProvider(provider);
  }

  public static Object assertSameResult(Object current, Object result) {
    if (current != UNINITIALIZED && current != result) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + current + " & " + result
          + ". This is likely due to a circular dependency.");
    }
    return result;
  }

  @Override
  public Object get() {
    // Double-checked locking: the delegate is asked at most once, then released
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A reentrant call from delegate.get may already have cached a value, and a different
          // result throws.
          cachedValue = assertSameResult(cachedValue, result);

          delegate = null;
        }
      }
    }
    return result;
  }
}
