/*
 * Pairs SQL text with a method that binds its parameters into a binder.
 */
package app.db;

public interface SqlQuery {
    String getSql();

    void bindTo(SqlBinder binder);
}
