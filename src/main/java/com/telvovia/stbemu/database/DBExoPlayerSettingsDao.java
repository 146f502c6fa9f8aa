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
import unnamed.ExoPlayerSettings;

/**
 * Maps ExoPlayerSettings entities to the "exo_settings" table.
 */
public class DBExoPlayerSettingsDao extends AbstractDao<ExoPlayerSettings, Long> {
    public static final String TABLENAME = "exo_settings";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    private DaoSession daoSession;

    public DBExoPlayerSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "_id" is the only column; as INTEGER PRIMARY KEY it aliases SQLite's rowid, so an insert
        // with a null id gets a fresh one.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"exo_settings\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"exo_settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExoPlayerSettings entity) {
        // Clears bindings left by the previous entity; a null id leaves parameter 1 NULL for
        // SQLite to assign.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExoPlayerSettings entity) {
        // Wraps the statement and delegates, so both statement types bind the same way.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(ExoPlayerSettings entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // myDao stays null when there is no session.
        entity.myDao = daoSession != null ? daoSession.exoPlayerSettingsDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final ExoPlayerSettings readEntity(Cursor cursor, int offset) {
        ExoPlayerSettings entity = new ExoPlayerSettings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, ExoPlayerSettings entity, int offset) {
        // offset marks the start of this entity's columns in the cursor row.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ExoPlayerSettings entity, long rowId) {
        // The inserted rowid becomes the id, so the entity has a key after saving.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(ExoPlayerSettings entity) {
        // A null entity yields a null key; hasKey below expects a non-null entity.
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(ExoPlayerSettings entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored rows may be updated in place.
        return true;
    }
}
