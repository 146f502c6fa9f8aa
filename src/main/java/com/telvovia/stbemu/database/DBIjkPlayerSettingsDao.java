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
import unnamed.IjkPlayerSettings;

/**
 * Maps IjkPlayerSettings entities to the "ijk_settings" table.
 */
public class DBIjkPlayerSettingsDao extends AbstractDao<IjkPlayerSettings, Long> {
    /**
     * createTable and dropTable repeat this name literally, so all three must change together.
     */
    public static final String TABLENAME = "ijk_settings";

    public static class Properties {
        /**
         * This is the only column. Ordinal 0 is bind index 1 and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    private DaoSession daoSession;

    public DBIjkPlayerSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, this fails when the table is already present.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"ijk_settings\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"ijk_settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IjkPlayerSettings entity) {
        // Without clearing, a null id would keep the id bound for an earlier entity on a reused
        // statement. With clearing, _id is NULL and SQLite picks the rowid.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IjkPlayerSettings entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(IjkPlayerSettings entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        entity.myDao = daoSession != null ? daoSession.ijkPlayerSettingsDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final IjkPlayerSettings readEntity(Cursor cursor, int offset) {
        IjkPlayerSettings entity = new IjkPlayerSettings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, IjkPlayerSettings entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(IjkPlayerSettings entity, long rowId) {
        // Copies the assigned rowid into the entity so later updates and deletes find the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(IjkPlayerSettings entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(IjkPlayerSettings entity) {
        // Needs a non-null entity. getKey tolerates null, but this does not.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
