/*
 * Closeable storage contract for Entity records: load all or related ones, check, insert, save,
 * count, delete, query under a parent with options, and reassign a record's id.
 */
package app.db2;

import java.io.Closeable;

import model.Entity;
import model.QueryOptions;

public interface RecordStore extends Closeable {

    Iterable loadAll();

    Iterable loadRelated(Entity header);

    boolean contains(Entity header);

    long insert(Entity header);

    void saveAll(Iterable entities);

    int count();

    void deleteAll(Iterable entities);

    Cursor2 query(Entity parent, QueryOptions query);

    void updateId(Entity header, long id);
}
