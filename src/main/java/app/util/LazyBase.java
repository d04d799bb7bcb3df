/*
 * Package-private subclass of LazyImpl that adds only a public no-argument constructor.
 */
package app.util;

class LazyBase extends LazyImpl {
    public LazyBase() {
    }
}
