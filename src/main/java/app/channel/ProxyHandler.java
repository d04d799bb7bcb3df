/*
 * Forwards each dispatch call unchanged, with envelope and index, to the wrapped target.
 */
package app.channel;

import coroutine.DispatchHandler;
import coroutine.DispatchTarget;

import envelope.Envelope;

final class ProxyHandler implements DispatchHandler {
    public final DispatchTarget channel;

    public ProxyHandler(DispatchTarget dispatchTarget) {
        this.channel = dispatchTarget;
    }

    @Override
    public void dispatch(Envelope envelope, int index) {
        this.channel.dispatch(envelope, index);
    }
}
