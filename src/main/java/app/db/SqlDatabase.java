/*
 * Declares a closable SQL database handle. Transactions are begun, marked successful and ended
 * through separate calls. Statements can be run directly, compiled for binding, or run as cursor
 * queries, with an optional cancellation signal. Rows can be updated using content values and a
 * conflict algorithm.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void execSQL(String sql);

    void execSQLWithArgs(String sql, Object[] args);

    void setTransactionSuccessful();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    boolean inTransaction();

    String getPath();

    SqlStatement compileStatement(String sql);

    Cursor rawQuery(String sql);

    Cursor query(SqlQuery query);

    Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

    List getAttachedDbs();
}
