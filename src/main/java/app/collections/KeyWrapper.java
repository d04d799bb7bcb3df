package app.collections;

import app.http.k_2;

/**
 * A wrapper class for a {@link k_2} object that allows 
 * it to be used as a set element.
 *
 */
final class KeyWrapper {
  k_2 cookie;

  KeyWrapper(k_2 cookie) {
    this.cookie = cookie;
  }

  /**
   * Equality uses only h, b, o, r and e of the wrapped k_2. h, b and o must be non-null.
   */
  @Override
  public final boolean equals(Object other) {
      if (!(other instanceof KeyWrapper)) {
          return false;
      }
      KeyWrapper other_cookie = (KeyWrapper) other;
      return other_cookie.cookie.h().equals(cookie.h()) &&
             other_cookie.cookie.b().equals(cookie.b()) &&
             other_cookie.cookie.o().equals(cookie.o()) &&
             other_cookie.cookie.r() == cookie.r() &&
             other_cookie.cookie.e() == cookie.e();
  }

  /**
   * Must use the same fields as equals, or equal wrappers would land in different hash buckets.
   */
  @Override
  public final int hashCode() {
    int hash = 17;
    hash = hash * 31 + cookie.h().hashCode();
    hash = hash * 31 + cookie.b().hashCode();
    hash = hash * 31 + cookie.o().hashCode();
    hash = hash * 31 + (cookie.r() ? 0 : 1);
    hash = hash * 31 + (cookie.e() ? 0 : 1);
    return hash;
  }

}
