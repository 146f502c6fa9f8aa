package unnamed;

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

/**
 * SQLite-backed entity store; most operations log failures and return null, an empty list or a
 * default instead of throwing.
 */
public final class DatabaseRecordStore implements EntityStore {
    private SQLiteDatabase database;
    private SchemaMigrations openHelper;
    private DaoMasterHolder daoFactory;
    private DaoSession daoSession;

    public DatabaseRecordStore(final Context context) {
        this.openHelper = new SchemaMigrations(context, "stbemu.db");
        this.openDatabase();
    }

    /**
     * A disk I/O failure is only logged, which leaves the earlier database and session fields as
     * they were, or null on first open.
     */
    private void openDatabase() throws SQLiteException {
        try {
            this.database = this.openHelper.getWritableDatabase();
            this.daoFactory = new DaoMasterHolder(this.database);
            this.daoSession = this.daoFactory.newSession();
        } catch (SQLiteDiskIOException e) {
            Timber.e(e);
        }
    }

    /**
     * Reopens the database if it has been closed before handing out the session.
     */
    private DaoSession requireSession() {
        this.flush();
        return this.daoSession;
    }

    @Override
    public final synchronized void flush() {
        if (!this.database.isOpen()) {
            this.openDatabase();
        }
    }

    @Override
    public final eqa openSession() {
        return this.daoFactory.getDatabase();
    }

    @Override
    public final <T extends Row> T findById(final Class<T> clazz, final Long id) {
        T value = null;
        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(clazz);
            value = (T) recordDao.d((Object) id);
        } catch (Exception e) {
            Timber.e(e);
        }

        return value;
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> List<T> loadAll(final Class<T> clazz) {
        List<T> values = new ArrayList<>();
        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(clazz);
            values = recordDao.d();
        } catch (Exception e) {
            Timber.e(e);
        }

        return values;
    }

    @Override
    public final <T extends Row> void update(final T record) {
        // The log text mentions delete, but this path handles update.
        if (record == null) {
            Timber.e("Cannot delete null record");
            return;
        }

        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(record.getClass());
            recordDao.g(record);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> void deleteById(final Class<T> clazz, final Long id) {
        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(clazz);
            recordDao.h(id);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public final <T extends Row> void updateAll(final List<T> items) {
        if (items.isEmpty()) {
            return;
        }

        try {
            final Class<?> clazz = items.get(0).getClass();
            final epu recordDao = this.requireSession().a(clazz);

            Stream.of(items)
                    .map(DatabaseRecordStore::logDeletion)
                    .forEach((Consumer<T>) recordDao::g);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private static void logDeletion(Row row) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Deleting record").append(" ").append(row);
    }

    @Override
    public final <T extends Row> Long insert(final T record) {
        if (record != null) {
            try {
                final DaoSession daoSession = this.requireSession();
                final epu recordDao = daoSession.a(record.getClass());
                recordDao.i(record);

                return record.getId();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return null;
    }

    @Override
    public final <T extends Row> Long save(final T record) {
        if (record != null) {
            try {
                final DaoSession daoSession = this.requireSession();
                final epu recordDao = daoSession.a(record.getClass());
                return recordDao.e((Object) record);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return null;
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> void delete(final T record) {
        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(record.getClass());
            recordDao.f((Object) record);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public final <T extends Row> T findFirst(final Class<T> clazz, final eqx field, final eqx... conditions) {
        T value = null;
        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(clazz);
            value = (T) eqv.a(recordDao)
                    .a(field, conditions)
                    .c();
        } catch (Exception e) {
            Timber.e(e);
        }

        return value;
    }

    @SuppressWarnings("CaughtExceptionImmediatelyRethrown")
    @Override
    public final <T extends Row> List<T> query(final Class<T> clazz, final eqx field, final eqx... conditions) {
        List<T> values = new ArrayList<>();

        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(clazz);
            values = eqv.a(recordDao)
                    .a(field, conditions)
                    .b();
        } catch (Exception e) {
            Timber.e(e);
        }

        return values;
    }

    @Override
    public final <T extends Row> List<T> listAll(Class<T> clazz) {
        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(clazz);
            return eqv.a(recordDao).b();
        } catch (SQLiteException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }

        return new ArrayList<>();
    }

    @Override
    public final <T extends Row> Optional<eqv<T>> observeAll(final Class<T> clazz) {
        try {
            final DaoSession daoSession = this.requireSession();
            final epu recordDao = daoSession.a(clazz);
            return Optional.ofNullable(eqv.a(recordDao));
        } catch (SQLiteException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }

        return Optional.empty();
    }

    @Override
    public final Map<String, ?> getAll(Row row) {
        final epw session = this.requireSession();
        final Class<? extends Row> clazz = row.getClass();
        final Map<String, Object> all = new HashMap<>();

        for (final epz field : session.a(clazz).b()) {
            final Object fieldValue = readField(row, field.c);
            all.put(field.e, fieldValue);
        }

        return all;
    }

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

    @Override
    public final <T2> T2 getValue2(Row row, String key, T2 defaultValue) {
        final Class<? extends Row> clazz = row.getClass();

        return (T2) Stream.of(this.requireSession().a(clazz).b())
                .filter((Predicate<epz>) field -> matchesFieldName(key, field))
                .map((Function<epz, Object>) field -> this.<Row, T2>resolveValue(row, key, defaultValue, field))
                .findFirst().orElse(defaultValue);
    }

    private static boolean matchesFieldName(final String key, final epz field) {
        return field.c.equals(key);
    }

    private <T extends Row, T2> Object resolveValue(
            T row,
            String key,
            Object defaultValue,
            epz field) {

        Object result = null;
        try {
            Object value = readField(row, field.c);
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

    @Override
    public final boolean contains(Row row, String key) {
        Class<? extends Row> clazz = row.getClass();
        return Stream.of(this.<Row>requireSession().a(clazz).b())
                .filter((Predicate<epz>) field -> isSameField(key, field))
                .map((Function<epz, Boolean>) field -> isFieldDeclared(row, field))
                .findFirst().orElse(false);
    }

    private static boolean isSameField(final String key, final epz field) {
        return field.c.equals(key);
    }

    private static Boolean isFieldDeclared(final Row row, final epz field) {
        try {
            Field declaredField = row.getClass().getDeclaredField(field.c);
            if (declaredField != null) {
                return Boolean.TRUE;
            }
        } catch (NoSuchFieldException e) {
            Timber.e(e);
        }

        return false;
    }

    @Override
    public final <T2> void putValue(Row record, String fieldName, T2 value, SqlPreferences sqlPreferences, List<SharedPreferences.OnSharedPreferenceChangeListener> listeners) {
        final Class<? extends Row> clazz = record.getClass();
        for (final epz field : this.<Row>requireSession().a(clazz).b()) {
            if (!field.c.equals(fieldName)) {
                continue;
            }

            try {
                final Field declaredField = record.getClass().getDeclaredField(field.c);
                declaredField.setAccessible(true);

                if (declaredField.getType().isInstance(value)) {
                    declaredField.set(record, value);
                } else {
                    Timber.e("Incorrect value type. Expecting %s, got %s", declaredField.getType().getName(), value.getClass());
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

            return;
        }

        Timber.d("Field %s not found", fieldName);
    }

    @Override
    public final void commit(Row record) {
        this.delete(record);
    }

    @SuppressWarnings({"CaughtExceptionImmediatelyRethrown"})
    @Override
    public final <T extends Row> void deleteAll(final Class<T> clazz) {
        try {
            this.requireSession().a(clazz).e();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public final epw beginTransaction() {
        return this.requireSession();
    }
}
