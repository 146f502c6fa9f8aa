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
import unnamed.FirmwareUpdate;

/**
 * Maps FirmwareUpdate entities to the "updates" table.
 */
public class DBUpdateDao extends AbstractDao<FirmwareUpdate, Long> {
    public static final String TABLENAME = "updates";

    /**
     * Each Property's ordinal is its column position. It must match the CREATE TABLE order, equal
     * the bind index minus one, and equal the offset added in readEntity. For example, Is_ignored
     * is ordinal 7, binds at index 8 and is read at offset + 7.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version_id = new Property(1, Integer.class, "version_id", false, "VERSION_ID");
        public final static Property Version_name = new Property(2, String.class, "version_name", false, "VERSION_NAME");
        public final static Property Flavor = new Property(3, String.class, "flavor", false, "FLAVOR");
        public final static Property Platforms = new Property(4, String.class, "platforms", false, "PLATFORMS");
        public final static Property Update_size = new Property(5, Long.class, "update_size", false, "UPDATE_SIZE");
        public final static Property Hash = new Property(6, String.class, "hash", false, "HASH");
        public final static Property Is_ignored = new Property(7, Boolean.class, "is_ignored", false, "IS_IGNORED");
    }

    private DaoSession daoSession;

    public DBUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left unchanged, so new columns reach only newly
        // created tables. _id INTEGER PRIMARY KEY takes the rowid when inserted as NULL.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"updates\" (\"_id\" INTEGER PRIMARY KEY ,\"VERSION_ID\" INTEGER ,\"VERSION_NAME\" TEXT ,\"FLAVOR\" TEXT ,\"PLATFORMS\" TEXT ,\"UPDATE_SIZE\" INTEGER ,\"HASH\" TEXT ,\"IS_IGNORED\" INTEGER);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"updates\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FirmwareUpdate entity) {
        // The statement can be reused, so earlier bindings are cleared. A null field then stays
        // unbound and is stored as SQL NULL.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer version_id = entity.version_id;
        if (version_id != null) {
            stmt.bindLong(2, version_id);
        }
        String version_name = entity.version_name;
        if (version_name != null) {
            stmt.bindString(3, version_name);
        }
        String flavor = entity.flavor;
        if (flavor != null) {
            stmt.bindString(4, flavor);
        }
        String platforms = entity.platforms;
        if (platforms != null) {
            stmt.bindString(5, platforms);
        }
        Long update_size = entity.update_size;
        if (update_size != null) {
            // update_size is a Long, bound and read as 64-bit, so sizes beyond the int range
            // survive. version_id is an Integer and is read back with getInt.
            stmt.bindLong(6, update_size);
        }
        String hash = entity.hash;
        if (hash != null) {
            stmt.bindString(7, hash);
        }
        Boolean is_ignored = entity.is_ignored;
        if (is_ignored != null) {
            // Stored as 1 or 0. A null flag stays NULL and reads back as null, apart from false.
            stmt.bindLong(8, is_ignored ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FirmwareUpdate entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(FirmwareUpdate entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        entity.myDao = daoSession != null ? daoSession.updateDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final FirmwareUpdate readEntity(Cursor cursor, int offset) {
        FirmwareUpdate entity = new FirmwareUpdate();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, FirmwareUpdate entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.version_id = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.version_name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.flavor = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.platforms = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.update_size = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.hash = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Any nonzero stored value reads as true.
        entity.is_ignored = cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(FirmwareUpdate entity, long rowId) {
        // rowId is the value SQLite gave _id on insert. Writing it back lets later updates reach
        // the same row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(FirmwareUpdate entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(FirmwareUpdate entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
