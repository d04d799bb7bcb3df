/*
 * Declares access to a main executor and scope, a background executor, and executeOnMain.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import t7.a0_2;

public interface TaskExecutors {
    a0_2 getMainScope();

    Executor getMainExecutor();

    BackgroundExecutor getBackgroundExecutor();

    void executeOnMain(Runnable r);
}
