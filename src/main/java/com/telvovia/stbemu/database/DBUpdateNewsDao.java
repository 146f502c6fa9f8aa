/*
 * Maps LanguageInfo rows to and from the SQLite table update_news through greenDAO. bindValues
 * writes an entity's fields into an insert or update statement, readKey and readEntity rebuild
 * entities from cursor rows, and attachEntity links loaded entities back to the shared DaoSession.
 * Column order is fixed by createTable and Properties, and every bind and read here uses those
 * same positions. findByUpdateId builds one shared query the first time it runs and then runs a
 * per-thread copy of it with the given update id.
 */
package com.telvovia.stbemu.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import unnamed.DaoSession;
import unnamed.LanguageInfo;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBUpdateNewsDao extends AbstractDao<LanguageInfo, Long> {
    public static final String TABLENAME = "update_news";

    /**
     * Called after inserting an entity that had no key. The row id SQLite assigned to the INTEGER
     * PRIMARY KEY column is written back into the entity, so later updates and deletes target that
     * row.
     */
    @Override
    public final Long updateKeyAfterInsert(LanguageInfo languageInfo, long keyValue) {
        languageInfo.id = keyValue;
        return keyValue;
    }

    @Override
    public final void bindValues(SQLiteStatement statement, LanguageInfo languageInfo) {
        // Clearing first matters because null fields are skipped below. Their slots stay unbound
        // and are stored as NULL, instead of keeping a value left from the previous entity bound
        // to this reused statement.
        statement.clearBindings();
        Long id = languageInfo.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String lang = languageInfo.lang;
        if (lang != null) {
            statement.bindString(2, lang);
        }
        String text = languageInfo.getText();
        if (text != null) {
            statement.bindString(3, text);
        }
        // updateId is a primitive long, so it is always bound, which matches the NOT NULL
        // UPDATE_ID column.
        statement.bindLong(4, languageInfo.updateId);
    }

    @Override
    public final void bindValues(DatabaseStatement bindingStatement, LanguageInfo languageInfo) {
        bindingStatement.clearBindings();
        Long id = languageInfo.getId();
        if (id != null) {
            bindingStatement.bindLong(1, id.longValue());
        }
        String lang = languageInfo.lang;
        if (lang != null) {
            bindingStatement.bindString(2, lang);
        }
        String text = languageInfo.getText();
        if (text != null) {
            bindingStatement.bindString(3, text);
        }
        bindingStatement.bindLong(4, languageInfo.updateId);
    }

    @Override
    public final boolean hasKey(LanguageInfo languageInfo) {
        // A null id tells greenDAO the entity has no row yet, so an insert lets SQLite pick the
        // id.
        return languageInfo.getId() != null;
    }

    @Override
    public final Long getKey(LanguageInfo languageInfo) {
        if (languageInfo != null) {
            return languageInfo.getId();
        }
        return null;
    }

    private DaoSession daoSession;
    private Query<LanguageInfo> updateIdQuery;

    @Override
    public final void attachEntity(LanguageInfo languageInfo) {
        super.attachEntity(languageInfo);
        languageInfo.daoSession = this.daoSession;
        // With no session, the entity gets a null dao as well.
        languageInfo.myDao = this.daoSession != null ? this.daoSession.updateNewsDao : null;
    }

    public DBUpdateNewsDao(DaoConfig db, DaoSession session) {
        super(db, session);
        this.daoSession = session;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"update_news\" (\"_id\" INTEGER PRIMARY KEY ,\"LANG\" TEXT,\"TEXT\" TEXT,\"UPDATE_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"update_news\"");
    }

    public final List<LanguageInfo> findByUpdateId(long updateId) {
        // Only the lazy build is synchronized, so concurrent first calls still create the query
        // once.
        synchronized (this) {
            if (updateIdQuery == null) {
                QueryBuilder<LanguageInfo> builder = queryBuilder();
                // The null is a placeholder parameter, replaced on every call by setParameter
                // below.
                builder.where(Properties.UpdateId.eq(null));
                updateIdQuery = builder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter does not
        // disturb the same query running on another thread. For example, findByUpdateId(7) filters
        // on UPDATE_ID = 7 and returns every matching row, or an empty list.
        Query<LanguageInfo> forCurrentThread = updateIdQuery.forCurrentThread();
        forCurrentThread.setParameter(0, Long.valueOf(updateId));
        return forCurrentThread.list();
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id, and a NULL there yields a null key.
        if (cursor.isNull(0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final LanguageInfo readEntity(Cursor cursor, int offset) {
        // Columns are read by fixed index 0 to 3 in the order of Properties. Only UPDATE_ID is
        // read without a null check, since the table declares it NOT NULL.
        return new LanguageInfo(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getLong(3));
    }

    @Override
    public final void readEntity(Cursor cursor, LanguageInfo entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form above.
        entity.id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
        entity.lang = cursor.isNull(1) ? null : cursor.getString(1);
        entity.text = cursor.isNull(2) ? null : cursor.getString(2);
        entity.updateId = cursor.getLong(3);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lang = new Property(1, String.class, "lang", false, "LANG");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property UpdateId = new Property(3, Long.TYPE, "updateId", false, "UPDATE_ID");
    }
}
