/*
 * Implements the entity store with a greenDAO session over a SQLite database named stbemu.db,
 * which is opened through SchemaMigrations as soon as the store is built. Each record method first
 * calls requireSession, which reopens the database if it has been closed. It then looks up the DAO
 * registered for the record's class and runs one DAO operation. The query and write methods catch
 * exceptions and log them with Timber, so callers get null, an empty list, an empty Optional or no
 * effect instead of a throw. The field methods use the DAO's property list to decide which keys
 * are valid, read and write record fields by reflection, and notify preference listeners after a
 * write.
 */
package unnamed;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.AbstractDao;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseRecordStore implements EntityStore {
    /**
     * Writable database handle; flush checks whether it is still open to decide if the factory and
     * session must be rebuilt.
     */
    private SQLiteDatabase database;
    private SchemaMigrations openHelper;
    /**
     * Built over the current database; openSession returns its database wrapper, and it produces
     * the DAO session.
     */
    private DatabaseMaster daoFactory;
    /**
     * Serves the getDao lookups of every record operation and is replaced with a new instance
     * whenever openDatabase succeeds.
     */
    private DaoSession daoSession;

    /**
     * The database is opened right away, so building the store already touches the disk.
     */
    public DatabaseRecordStore(final Context context) {
        this.openHelper = new SchemaMigrations(context, "stbemu.db");
        this.openDatabase();
    }

    /**
     * Gets a writable database and builds a fresh DatabaseMaster and DaoSession over it. A disk
     * I/O failure is only logged, which leaves all three fields as they were before the call (null
     * on the first call).
     */
    private void openDatabase() throws SQLiteException {
        try {
            this.database = this.openHelper.getWritableDatabase();
            this.daoFactory = new DatabaseMaster(this.database);
            this.daoSession = this.daoFactory.newSession();
        } catch (SQLiteDiskIOException e) {
            Timber.e(e);
        }
    }

    /**
     * Every record operation passes through here, so a closed database is reopened before use; the
     * returned session may be a different instance after a reopen.
     */
    private DaoSession requireSession() {
        this.flush();
        return this.daoSession;
    }

    /**
     * Synchronized so that two threads finding the database closed at the same time don't both
     * rebuild the factory and session.
     */
    @Override
    public final synchronized void flush() {
        if (!this.database.isOpen()) {
            this.openDatabase();
        }
    }

    /**
     * Returns the database wrapper of the current factory without the reopen check that
     * requireSession performs.
     */
    @Override
    public final Database openSession() {
        return this.daoFactory.getDatabase();
    }

    /**
     * Loads a single row by primary key with the DAO of the given class; a missing row or any
     * exception gives null.
     */
    @Override
    public final <T extends Row> T findById(final Class<T> clazz, final Long id) {
        T value = null;
        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(clazz);
            value = (T) recordDao.load(id);
        } catch (Exception e) {
            Timber.e(e);
        }

        return value;
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> List<T> loadAll(final Class<T> clazz) {
        // Starts as an empty list, so a failure returns an empty list rather than null.
        List<T> values = new ArrayList<>();
        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(clazz);
            values = recordDao.loadAll();
        } catch (Exception e) {
            Timber.e(e);
        }

        return values;
    }

    /**
     * Writes the record over the existing row with the same key; a null record is logged and
     * ignored.
     */
    @Override
    public final <T extends Row> void update(final T record) {
        if (record == null) {
            Timber.e("Cannot delete null record");
            return;
        }

        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(record.getClass());
            recordDao.update(record);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> void deleteById(final Class<T> clazz, final Long id) {
        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(clazz);
            recordDao.deleteByKey(id);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Picks one DAO from the class of the first item, so all items are expected to share that
     * class. An empty list returns before any session is touched.
     */
    @Override
    public final <T extends Row> void deleteAll(final List<T> items) {
        if (items.isEmpty()) {
            return;
        }

        try {
            final Class<?> clazz = items.get(0).getClass();
            final AbstractDao recordDao = this.requireSession().getDao(clazz);

            // peek passes each record to logDeletion before the DAO deletes it. If a delete
            // throws, the remaining items are skipped, and rows already deleted are not restored
            // here.
            Stream.of(items)
                    .peek(DatabaseRecordStore::logDeletion)
                    .forEach(recordDao::delete);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private static void logDeletion(Row row) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Deleting record").append(" ").append(row);
    }

    /**
     * Writes the record through the DAO's update call and returns the record's own id. A null
     * record or any failure gives null.
     */
    @Override
    public final <T extends Row> Long insert(final T record) {
        if (record != null) {
            try {
                final DaoSession daoSession = this.requireSession();
                final AbstractDao recordDao = daoSession.getDao(record.getClass());
                recordDao.update(record);

                return record.getId();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return null;
    }

    /**
     * Inserts the record or replaces the row with the same key, then returns the row id that the
     * DAO reports. A null record or a failure gives null.
     */
    @Override
    public final <T extends Row> Long save(final T record) {
        if (record != null) {
            try {
                final DaoSession daoSession = this.requireSession();
                final AbstractDao recordDao = daoSession.getDao(record.getClass());
                return recordDao.insertOrReplace(record);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return null;
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> void persist(final T record) {
        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(record.getClass());
            recordDao.save(record);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public final <T extends Row> T findFirst(final Class<T> clazz, final WhereCondition field, final WhereCondition... conditions) {
        T value = null;
        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(clazz);
            value = (T) recordDao.queryBuilder()
                    .where(field, conditions)
                    .unique();
        } catch (Exception e) {
            Timber.e(e);
        }

        return value;
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> List<T> query(final Class<T> clazz, final WhereCondition field, final WhereCondition... conditions) {
        // An empty default, so a failed query yields an empty list and not null.
        List<T> values = new ArrayList<>();

        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(clazz);
            values = recordDao.queryBuilder()
                    .where(field, conditions)
                    .list();
        } catch (Exception e) {
            Timber.e(e);
        }

        return values;
    }

    /**
     * Returns every row of the class through a query builder; both catch branches only log, and a
     * failure yields a new empty list.
     */
    @Override
    public final <T extends Row> List<T> listAll(Class<T> clazz) {
        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(clazz);
            return recordDao.queryBuilder().list();
        } catch (SQLiteException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }

        return new ArrayList<>();
    }

    /**
     * Returns an unexecuted query builder for the class so the caller can add conditions; a
     * failure gives an empty Optional.
     */
    @Override
    public final <T extends Row> Optional<QueryBuilder<T>> observeAll(final Class<T> clazz) {
        try {
            final DaoSession daoSession = this.requireSession();
            final AbstractDao recordDao = daoSession.getDao(clazz);
            return Optional.ofNullable(recordDao.queryBuilder());
        } catch (SQLiteException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }

        return Optional.empty();
    }

    /**
     * Maps each DAO property's column name to the value of the Java field the property names, read
     * by reflection. A field that can't be read maps to null. Errors from requireSession or getDao
     * are not caught here.
     */
    @Override
    public final Map<String, ?> getAll(Row row) {
        final AbstractDaoSession session = this.requireSession();
        final Class<? extends Row> clazz = row.getClass();
        final Map<String, Object> all = new HashMap<>();

        for (final Property field : session.getDao(clazz).getProperties()) {
            final Object fieldValue = readField(row, field.name);
            all.put(field.columnName, fieldValue);
        }

        return all;
    }

    /**
     * Looks only at fields declared on the record's own class, not inherited ones, and makes the
     * field accessible first. A missing or inaccessible field is logged and gives null. The cast
     * is unchecked, so the caller's target type decides it.
     */
    private static <R> R readField(Row row, String fieldName) {
        try {
            final Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);

            //noinspection unchecked
            return (R) field.get(row);
        } catch (NoSuchFieldException e) {
            Timber.e(e);
        } catch (IllegalAccessException e) {
            Timber.e(e);
        }

        return null;
    }

    /**
     * Returns the value of the property whose Java field name equals key. An unknown key, or a
     * field holding null, gives defaultValue. Example: key "title" whose field is null returns
     * defaultValue and writes a debug log.
     */
    @Override
    public final <T2> T2 getValue(Row row, String key, T2 defaultValue) {
        final Class<? extends Row> clazz = row.getClass();

        return (T2) Stream.of(this.requireSession().getDao(clazz).getProperties())
                .filter(field -> matchesFieldName(key, field))
                .map(field -> this.<Row, T2>resolveValue(row, key, defaultValue, field))
                .findFirst().orElse(defaultValue);
    }

    private static boolean matchesFieldName(final String key, final Property field) {
        return field.name.equals(key);
    }

    /**
     * Returns defaultValue whenever the field reads as null, which includes a read that readField
     * logged as failed.
     */
    private <T extends Row, T2> Object resolveValue(
            T row,
            String key,
            Object defaultValue,
            Property field) {

        Object result = null;
        try {
            Object value = readField(row, field.name);
            if (value != null) {
                result = value;
            }
        } catch (IllegalStateException e) {
            e.toString();
        }

        if (result != null) {
            return result;
        }

        Timber.d("Value %s is not set", key);
        return defaultValue;
    }

    /**
     * True only when key names a DAO property and the record's class declares a field with that
     * name; an unknown key gives false.
     */
    @Override
    public final boolean contains(Row row, String key) {
        Class<? extends Row> clazz = row.getClass();
        return Stream.of(this.<Row>requireSession().getDao(clazz).getProperties())
                .filter(field -> isSameField(key, field))
                .map(field -> isFieldDeclared(row, field))
                .findFirst().orElse(false);
    }

    private static boolean isSameField(final String key, final Property field) {
        return field.name.equals(key);
    }

    private static Boolean isFieldDeclared(final Row row, final Property field) {
        try {
            Field declaredField = row.getClass().getDeclaredField(field.name);
            if (declaredField != null) {
                return Boolean.TRUE;
            }
        } catch (NoSuchFieldException e) {
            Timber.e(e);
        }

        return false;
    }

    /**
     * Only changes the object in memory; commit persists it. A null value or one of the field's
     * type is stored as is. Otherwise only a boxed Integer field is set, from the value's text,
     * with 0 when parsing fails (for example "42" gives 42 and "abc" gives 0). Other mismatches
     * leave the field unchanged. Listeners are called after either branch, with sqlPreferences as
     * the source, but not when reflection throws.
     */
    @Override
    public final <T2> void putValue(Row record, String fieldName, T2 value, SqlPreferences sqlPreferences, List<SharedPreferences.OnSharedPreferenceChangeListener> listeners) {
        final Class<? extends Row> clazz = record.getClass();
        for (final Property field : this.<Row>requireSession().getDao(clazz).getProperties()) {
            if (!field.name.equals(fieldName)) {
                continue;
            }

            try {
                final Field declaredField = record.getClass().getDeclaredField(field.name);
                declaredField.setAccessible(true);

                if (value == null || declaredField.getType().isInstance(value)) {
                    declaredField.set(record, value);
                } else {
                    Timber.e("Incorrect value type. Expecting %s, got %s", declaredField.getType().getName(), value.getClass());
                    // Compares with the boxed Integer class, so a primitive int field does not
                    // take this branch.
                    if (declaredField.getType() == Integer.class) {
                        int iv;
                        try {
                            iv = Integer.parseInt(String.valueOf(value));
                        } catch (NumberFormatException e) {
                            iv = 0;
                        }

                        declaredField.set(record, iv);
                    }
                }

                for (SharedPreferences.OnSharedPreferenceChangeListener listener : listeners) {
                    listener.onSharedPreferenceChanged(sqlPreferences, fieldName);
                }
            } catch (NoSuchFieldException e) {
                Timber.e(e);
            } catch (IllegalAccessException e) {
                Timber.e(e);
            }

            // Stops after the first property with a matching name, so the not-found log below runs
            // only when no property has that name.
            return;
        }

        Timber.d("Field %s not found", fieldName);
    }

    /**
     * Saves the record, including any values set on it through putValue.
     */
    @Override
    public final void commit(Row record) {
        this.persist(record);
    }

    @SuppressWarnings({"CaughtExceptionImmediatelyRethrown"})
    @Override
    public final <T extends Row> void deleteAll(final Class<T> clazz) {
        try {
            this.requireSession().getDao(clazz).deleteAll();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns the current session after the reopen check; the caller works with the session
     * directly.
     */
    @Override
    public final AbstractDaoSession beginTransaction() {
        return this.requireSession();
    }

    /**
     * Same result as observeAll: an unexecuted query builder, or an empty Optional on failure.
     */
    @Override
    public final <T extends Row> Optional<QueryBuilder<T>> query(final Class<T> clazz) {
        return observeAll(clazz);
    }
}
