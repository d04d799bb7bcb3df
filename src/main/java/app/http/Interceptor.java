/*
 * Declares a hook that maps a chain and a response to a Result, plus a shared no-op instance.
 */
package app.http;

public interface Interceptor {
Result intercept(Chain chain, Response response);

/** Returns null for every call. */
Interceptor NO_OP = new Interceptor() {
    @Override
    public final Result intercept(Chain chain, Response response) {
        return null;
    }
};
}
