/*
 * A channel contract for closing with an optional cause, close callbacks and suspending or
 * immediate sends.
 */
package app.channel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface Channel {

    public static abstract class DefaultImpls {
        /**
         * Bit 1 of the mask means the caller omitted the cause, so it is replaced with null. Any
         * non-null last argument is rejected with an exception.
         */
        public static boolean close$default(Channel channel, Throwable th, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 1) != 0) {
                    th = null;
                }
                return channel.close(th);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
        }
    }

    boolean close(Throwable th);

    void invokeOnClose(Function1 function1);

    boolean isClosedForSend();

    Object send(Object obj, Continuation continuation);

    Object trySend(Object obj);
}
