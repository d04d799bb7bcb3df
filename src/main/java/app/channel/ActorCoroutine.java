/*
 * A coroutine whose lifetime is tied to a backing channel, built with the true/true flags of
 * CoroutineBase. Normal completion closes the channel without a cause. Cancellation closes it with
 * the cancellation cause.
 */
package app.channel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import coroutine.ExceptionHandler;

final class ActorCoroutine extends CoroutineBase implements ActorChannel {
    public ActorCoroutine(CoroutineContext coroutineContext, BackingChannel channel) {
        super(coroutineContext, channel, true, true);
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        // The cause goes to the context's exception handler only when closing the channel fails
        // and the cancellation was not already handled.
        if (!getBackingChannel().close(cause) && !handled) {
            ExceptionHandler.handle(getContext(), cause);
        }
    }

    @Override
    public void onCompleted(Object obj) {
        closeOnComplete((Unit) obj);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    protected void closeOnComplete(Unit unit) {
        // A mask of 1 makes the helper pass a null cause, giving a normal close.
        Channel.DefaultImpls.close$default(getBackingChannel(), null, 1, null);
    }
}
