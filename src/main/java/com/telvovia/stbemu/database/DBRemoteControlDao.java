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
import unnamed.RemoteControl;

/**
 * Maps RemoteControl entities to the "remote_controls" table.
 */
public class DBRemoteControlDao extends AbstractDao<RemoteControl, Long> {
    /**
     * Also the table name in the CREATE TABLE and DROP TABLE statements below; the three must stay
     * equal.
     */
    public static final String TABLENAME = "remote_controls";

    /**
     * Each Property's ordinal is its column position. It must match the CREATE TABLE order, equal
     * the bind index minus one, and equal the offset added in readEntity. For example, Name is
     * ordinal 1, binds at index 2 and is read at offset + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Descriptor = new Property(2, String.class, "descriptor", false, "DESCRIPTOR");
    }

    private DaoSession daoSession;

    public DBRemoteControlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"remote_controls\" (\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT ,\"DESCRIPTOR\" TEXT);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"remote_controls\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteControl entity) {
        // A statement can be reused for many rows, so earlier bindings are cleared first. A null
        // field is then left unbound and stored as SQL NULL instead of keeping a previous row's
        // value.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        String descriptor = entity.descriptor;
        if (descriptor != null) {
            stmt.bindString(3, descriptor);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteControl entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(RemoteControl entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // Without a session the entity gets no DAO to act through.
        entity.myDao = daoSession != null ? daoSession.remoteControlDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The offset points at the _id column. A NULL key comes back as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final RemoteControl readEntity(Cursor cursor, int offset) {
        RemoteControl entity = new RemoteControl();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, RemoteControl entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.descriptor = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(RemoteControl entity, long rowId) {
        // rowId is the value SQLite gave _id when the row was inserted with a null id. Writing it
        // back lets later updates and deletes reach the same row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(RemoteControl entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(RemoteControl entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
