/*
 * A ChannelFlow that fills its channel by running a stored two-argument block with the channel and
 * the continuation. Context, capacity and overflow policy go straight to ChannelFlow, and toString
 * puts the block in front of the parent's description.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import app.channel.ActorChannel;
import app.channel.BufferOverflow;
import app.coroutines.ChannelFlow;
import intrinsics.CoroutineSuspension;

abstract class ChannelBlockFlow extends ChannelFlow {
    /**
     * Block invoked on each collectTo call.
     */
    private final Function2 block;

    public ChannelBlockFlow(Function2 function2, CoroutineContext context, int capacity, BufferOverflow bufferOverflow) {
        super(context, capacity, bufferOverflow);
        this.block = function2;
    }

    // Runs the block in the channel scope; a suspension marker is passed through, otherwise Unit is returned.
    @Override
    protected Object collectTo(ActorChannel channel, Continuation continuation) {
        Object invoke = this.block.invoke(channel, continuation);
        return invoke == CoroutineSuspension.getCoroutineSuspended() ? invoke : Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }
}
