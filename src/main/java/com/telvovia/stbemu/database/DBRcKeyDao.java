package com.telvovia.stbemu.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import unnamed.RemoteKey;

/**
 * Maps RemoteKey entities to the "rc_keys" table.
 */
public class DBRcKeyDao extends AbstractDao<RemoteKey, Long> {
    public static final String TABLENAME = "rc_keys";

    public static class Properties {
        /**
         * Property ordinals follow the column order in createTable, the 1-based bind indices and
         * the 0-based cursor offsets; change all of them together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, Integer.class, "key", false, "KEY");
        public final static Property Action = new Property(2, String.class, "action", false, "ACTION");
        public final static Property Is_long_press = new Property(3, Boolean.class, "is_long_press", false, "IS_LONG_PRESS");
        public final static Property Is_default = new Property(4, Boolean.class, "is_default", false, "IS_DEFAULT");
        public final static Property RemoteControlId = new Property(5, long.class, "remoteControlId", false, "REMOTE_CONTROL_ID");
    }

    private DaoSession daoSession;

    public DBRcKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"rc_keys\" (\"_id\" INTEGER PRIMARY KEY ,\"KEY\" INTEGER ,\"ACTION\" TEXT ,\"IS_LONG_PRESS\" INTEGER ,\"IS_DEFAULT\" INTEGER ,\"REMOTE_CONTROL_ID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"rc_keys\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteKey entity) {
        // Statements are reused across entities, so clearing first makes every field skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves _id as NULL, so SQLite assigns the next rowid, because an INTEGER
        // PRIMARY KEY column aliases the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer key = entity.key;
        if (key != null) {
            stmt.bindLong(2, key);
        }
        String action = entity.action;
        if (action != null) {
            stmt.bindString(3, action);
        }
        Boolean is_long_press = entity.is_long_press;
        if (is_long_press != null) {
            // Booleans are stored as 1 or 0; readEntity treats any nonzero value as true.
            stmt.bindLong(4, is_long_press ? 1L : 0L);
        }
        Boolean is_default = entity.is_default;
        if (is_default != null) {
            stmt.bindLong(5, is_default ? 1L : 0L);
        }
        // remoteControlId is a primitive and its column is NOT NULL, so it is always bound and is
        // read back without a null check.
        stmt.bindLong(6, entity.remoteControlId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteKey entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(RemoteKey entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // Without a session the entity gets no DAO reference.
        entity.myDao = daoSession != null ? daoSession.rcKeyDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final RemoteKey readEntity(Cursor cursor, int offset) {
        RemoteKey entity = new RemoteKey();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, RemoteKey entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.key = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.action = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.is_long_press = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
        entity.is_default = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
        entity.remoteControlId = cursor.getLong(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(RemoteKey entity, long rowId) {
        // The rowid returned by the insert is the _id value, so it becomes the entity's id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(RemoteKey entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(RemoteKey entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
