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
import unnamed.InternalPlayerSettings;

/**
 * Maps InternalPlayerSettings entities to the "internal_player_settings" table.
 */
public class DBInternalPlayerSettingsDao extends AbstractDao<InternalPlayerSettings, Long> {
    /**
     * createTable and dropTable spell this name out themselves, so a rename has to touch all three
     * places.
     */
    public static final String TABLENAME = "internal_player_settings";

    public static class Properties {
        /**
         * This is the single column. Ordinal 0 corresponds to bind index 1 and to cursor offset +
         * 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    private DaoSession daoSession;

    public DBInternalPlayerSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, this throws if the table exists already.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"internal_player_settings\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"internal_player_settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InternalPlayerSettings entity) {
        // Clearing first means a null id leaves _id unbound, which SQLite treats as NULL and
        // replaces with a new rowid. No stale value from a previous entity can remain.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InternalPlayerSettings entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(InternalPlayerSettings entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        entity.myDao = daoSession != null ? daoSession.internalPlayerSettingsDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final InternalPlayerSettings readEntity(Cursor cursor, int offset) {
        InternalPlayerSettings entity = new InternalPlayerSettings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, InternalPlayerSettings entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(InternalPlayerSettings entity, long rowId) {
        // Stores the new rowid on the entity so it is keyed from now on.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(InternalPlayerSettings entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(InternalPlayerSettings entity) {
        // Dereferences entity, so unlike getKey it fails on a null argument.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
