package app.http;

/**
 * Cloneable is only a marker; this interface declares no public clone().
 */
public interface Call extends Cloneable {

void enqueue( Callback callback );

void cancel();

/** Returns true if this call was {@link #cancel() canceled}. */
boolean isCanceled();
}
