/*
 * Callback contract that exposes a query result, accepts tagged deliveries and signals completion.
 */
package app.db2;

import results.QueryResult;
import results.ResultCallbacks;

public interface DataListener {

    QueryResult getResult();

    void deliver(long i, ResultCallbacks.ResultCallback2 resultCallback2, String context);

    void onFinish();
}
