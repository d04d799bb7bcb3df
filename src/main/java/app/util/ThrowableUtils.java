/*
 * Public wrapper that passes suppressed-exception adding and stack-trace string retrieval straight
 * to ThrowableHelper.
 */
package app.util;

public abstract class ThrowableUtils extends ThrowableHelper {

    public static void addSuppressed( Throwable receiver, Throwable exception ) {
        ThrowableHelper.addSuppressed( receiver, exception );
    }

    public static String stackTraceOf( Throwable throwable ) {
        return ThrowableHelper.stackTraceOf( throwable );
    }
}
