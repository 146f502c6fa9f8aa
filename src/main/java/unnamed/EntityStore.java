/*
 * Declares generic persistence operations over Row entity classes, on top of ValueStore: finding
 * rows by condition or id, listing, inserting, saving, updating and deleting them, plus access to
 * the greenDAO Database and session. Only observeAll and query(Class) return an Optional
 * QueryBuilder, and callers check it for presence before listing. RemoteKeyHandler uses
 * observeAll, findFirst, save, deleteAll and the session from beginTransaction.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import com.annimon.stream.Optional;
import java.util.List;

public interface EntityStore extends ValueStore {
    <T extends Row> T findFirst(Class<T> table, WhereCondition condition, WhereCondition... conditions);

    <T extends Row> T findById(Class<T> table, Long id);

    <T extends Row> void deleteAll(Class<T> table);

    <T extends Row> List<T> query(Class<T> table, WhereCondition condition, WhereCondition... conditions);

    <T extends Row> void update(T entity);

    <T extends Row> void deleteAll(List<T> entities);

    <T extends Row> List<T> loadAll(Class<T> table);

    Database openSession();

    <T extends Row> void deleteById(Class<T> table, Long id);

    AbstractDaoSession beginTransaction();

    <T extends Row> Long insert(T entity);

    <T extends Row> List<T> listAll(Class<T> remoteControlClass);

    void flush();

    <T extends Row> Optional<QueryBuilder<T>> observeAll(Class<T> remoteControlClass);

    <T extends Row> void persist(T remoteKey);

    <T extends Row> Long save(T entity);

    /** A query over a table, as the portal data store names it; the same as observeAll. */
    <T extends Row> Optional<QueryBuilder<T>> query(Class<T> table);
}
