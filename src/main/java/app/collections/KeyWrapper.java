package app.collections;

import okhttp3.Cookie;

/**
 * A wrapper class for a {@link Cookie} object that allows 
 * it to be used as a set element.
 *
 */
final class KeyWrapper {
  Cookie cookie;

  KeyWrapper(Cookie cookie) {
    this.cookie = cookie;
  }

  /**
   * Equality uses only name, domain, path, secure and hostOnly of the wrapped Cookie.
   */
  @Override
  public final boolean equals(Object other) {
      if (!(other instanceof KeyWrapper)) {
          return false;
      }
      KeyWrapper other_cookie = (KeyWrapper) other;
      return other_cookie.cookie.name().equals(cookie.name()) &&
             other_cookie.cookie.domain().equals(cookie.domain()) &&
             other_cookie.cookie.path().equals(cookie.path()) &&
             other_cookie.cookie.secure() == cookie.secure() &&
             other_cookie.cookie.hostOnly() == cookie.hostOnly();
  }

  /**
   * Must use the same fields as equals, or equal wrappers would land in different hash buckets.
   */
  @Override
  public final int hashCode() {
    int hash = 17;
    hash = hash * 31 + cookie.name().hashCode();
    hash = hash * 31 + cookie.domain().hashCode();
    hash = hash * 31 + cookie.path().hashCode();
    hash = hash * 31 + (cookie.secure() ? 0 : 1);
    hash = hash * 31 + (cookie.hostOnly() ? 0 : 1);
    return hash;
  }

}
