/*
 * Binds a long, double, string, blob or null value to a numbered statement parameter; the binder
 * itself can be closed.
 */
package app.db;

import java.io.Closeable;

public interface SqlBinder extends Closeable {
    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
