/*
 * Holds a dispatch handler, and its toString shows it in the form "WaiterEB(<handler>)".
 */
package app.channel;

import coroutine.DispatchHandler;

final class WaiterWrapper {
    public final DispatchHandler handler;

    public WaiterWrapper(DispatchHandler dispatchHandler) {
        this.handler = dispatchHandler;
    }

    public String toString() {
        return "WaiterEB(" + this.handler + ')';
    }
}
