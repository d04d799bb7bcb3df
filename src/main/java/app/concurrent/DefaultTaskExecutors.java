/*
 * Supplies the executors behind TaskExecutors. The main executor posts each runnable to a Handler
 * on the main Looper, so it runs later on the UI thread. The background executor wraps the
 * constructor's executor in a SerialExecutor. The main scope is built from that same
 * SerialExecutor, so it has to be created after it.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.executor.SerialExecutor;

import java.util.concurrent.Executor;

import t7.a0_2;
import t7.a1_2;

public class DefaultTaskExecutors implements TaskExecutors {
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            DefaultTaskExecutors.this.mainHandler.post(command);
        }
    };

    private final SerialExecutor backgroundExecutor;
    private final a0_2 mainScope;

    public DefaultTaskExecutors(Executor executor) {
        this.backgroundExecutor = new SerialExecutor(executor);
        this.mainScope = a1_2.a(this.backgroundExecutor);
    }

    @Override
    public a0_2 getMainScope() {
        return this.mainScope;
    }

    @Override
    public Executor getMainExecutor() {
        return this.mainExecutor;
    }

    @Override
    public void executeOnMain(Runnable r) {
            TaskExecutorUtils.execute(this, r);
    }

    @Override
    public SerialExecutor getBackgroundExecutor() {
        return this.backgroundExecutor;
    }

}
