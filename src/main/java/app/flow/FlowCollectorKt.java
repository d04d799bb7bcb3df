package app.flow;

/**
 * Holds collector checks; the single check here accepts every argument, null included.
 */
abstract class FlowCollectorKt {
    // Intentionally performs no check.
    public static final void checkCollector(FlowCollector flowCollector) {
    }
}
