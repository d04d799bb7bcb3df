/*
 * A coroutine scope that is also a channel and can return the channel it wraps.
 */
package app.channel;

import coroutine.CoroutineScope;

public interface ActorChannel extends CoroutineScope, Channel {
    Channel getChannel();
}
