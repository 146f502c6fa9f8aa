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
import unnamed.AutoPlayerSettings;

/**
 * Maps AutoPlayerSettings entities to the "auto_settings" table.
 */
public class DBAutoPlayerSettingsDao extends AbstractDao<AutoPlayerSettings, Long> {
    public static final String TABLENAME = "auto_settings";

    public static class Properties {
        /**
         * Ordinal 0 maps to the "_id" primary key; it is bound as parameter 1 and read at offset +
         * 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    private DaoSession daoSession;

    public DBAutoPlayerSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "_id" is the only column; as INTEGER PRIMARY KEY it is SQLite's rowid, so an insert with
        // no id gets a new one.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"auto_settings\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"auto_settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoPlayerSettings entity) {
        // Clears what an earlier entity bound; with a null id, parameter 1 stays NULL and SQLite
        // assigns the id.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoPlayerSettings entity) {
        // Delegates to the form above, so both statement types bind the same way.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(AutoPlayerSettings entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // With no session, myDao is left null.
        entity.myDao = daoSession != null ? daoSession.autoPlayerSettingsDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final AutoPlayerSettings readEntity(Cursor cursor, int offset) {
        AutoPlayerSettings entity = new AutoPlayerSettings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, AutoPlayerSettings entity, int offset) {
        // offset is where this entity's columns start in the cursor row.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AutoPlayerSettings entity, long rowId) {
        // The new rowid becomes the entity's id, so a saved entity has a key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(AutoPlayerSettings entity) {
        // A null entity gives a null key; hasKey below expects a non-null entity.
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(AutoPlayerSettings entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored rows can be updated in place.
        return true;
    }
}
