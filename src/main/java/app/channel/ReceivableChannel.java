/*
 * The receiving side of a channel: cancel it, iterate over it, or poll for an item without
 * suspending.
 */
package app.channel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ReceivableChannel {

    void cancel(CancellationException cancellationException);

    Object hasNext(Continuation continuation);

    ChannelIterator iterator();

    Object poll();
}
