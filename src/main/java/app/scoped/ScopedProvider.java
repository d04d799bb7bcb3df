/*
 * Marker type extending a_2 that adds no members of its own.
 */
package app.scoped;

import b7.a_2;

public interface ScopedProvider extends a_2 {
}
