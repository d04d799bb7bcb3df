/*
 * Static entry points that forward unchanged: flow builds a block-backed Flow through
 * FlowBuildersKt, while cancellable, collectChannel and checkCollector hand their arguments to
 * their own helpers and pass back any result.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.channel.ReceivableChannel;

public abstract class FlowKt {
    public static final Flow flow(Function2 function2) {
        return FlowBuildersKt.blockFlow(function2);
    }

    public static final Flow cancellable(Flow flow) {
        return CancellableFlowKt.cancellable(flow);
    }

    public static final Object collectChannel(FlowCollector flowCollector, ReceivableChannel receivableChannel, Continuation continuation) {
        return FlowCollectKt.collectChannel(flowCollector, receivableChannel, continuation);
    }

    public static final void checkCollector(FlowCollector flowCollector) {
        FlowCollectorKt.checkCollector(flowCollector);
    }
}
