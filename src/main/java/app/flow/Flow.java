/*
 * Single-method contract: collect pushes values to a collector, taking a continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
