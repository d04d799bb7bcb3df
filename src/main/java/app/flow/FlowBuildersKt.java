/*
 * Wraps a block in BlockChannelFlow with null context, zero capacity and null overflow.
 */
package app.flow;

import kotlin.jvm.functions.Function2;

abstract class FlowBuildersKt {
    public static final Flow blockFlow(Function2 function2) {
        return new BlockChannelFlow(function2, null, 0, null, 14, null);
    }
}
