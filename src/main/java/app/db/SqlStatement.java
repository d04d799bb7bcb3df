/*
 * A bindable statement that is run either as an insert or as an update/delete.
 */
package app.db;

public interface SqlStatement extends SqlBinder {
    long executeInsert();

    int executeUpdateDelete();
}
