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
import unnamed.MpvPlayerSettings;

/**
 * Maps MpvPlayerSettings entities to the "mpv_settings" table.
 */
public class DBMpvPlayerSettingsDao extends AbstractDao<MpvPlayerSettings, Long> {
    public static final String TABLENAME = "mpv_settings";

    public static class Properties {
        /**
         * Ordinals must follow the CREATE TABLE column order. Property n binds at index n + 1 and
         * reads from offset + n; for example, Video_tscale (ordinal 9) binds at index 10 and reads
         * from offset + 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hardware_decoding = new Property(1, Boolean.class, "hardware_decoding", false, "HARDWARE_DECODING");
        public final static Property Video_debanding = new Property(2, String.class, "video_debanding", false, "VIDEO_DEBANDING");
        public final static Property Video_sync = new Property(3, String.class, "video_sync", false, "VIDEO_SYNC");
        public final static Property Video_interpolation = new Property(4, Boolean.class, "video_interpolation", false, "VIDEO_INTERPOLATION");
        public final static Property Gpu_debug = new Property(5, Boolean.class, "gpu_debug", false, "GPU_DEBUG");
        public final static Property Video_fast_decode = new Property(6, Boolean.class, "video_fast_decode", false, "VIDEO_FAST_DECODE");
        public final static Property Video_scale = new Property(7, String.class, "video_scale", false, "VIDEO_SCALE");
        public final static Property Video_downscale = new Property(8, String.class, "video_downscale", false, "VIDEO_DOWNSCALE");
        public final static Property Video_tscale = new Property(9, String.class, "video_tscale", false, "VIDEO_TSCALE");
    }

    private DaoSession daoSession;

    public DBMpvPlayerSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean settings are INTEGER columns holding 1 or 0. Every column except _id accepts
        // NULL, which is how an unset value is stored.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"mpv_settings\" (\"_id\" INTEGER PRIMARY KEY ,\"HARDWARE_DECODING\" INTEGER ,\"VIDEO_DEBANDING\" TEXT ,\"VIDEO_SYNC\" TEXT ,\"VIDEO_INTERPOLATION\" INTEGER ,\"GPU_DEBUG\" INTEGER ,\"VIDEO_FAST_DECODE\" INTEGER ,\"VIDEO_SCALE\" TEXT ,\"VIDEO_DOWNSCALE\" TEXT ,\"VIDEO_TSCALE\" TEXT);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"mpv_settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MpvPlayerSettings entity) {
        // Clearing first turns every null field skipped below into SQL NULL. Without it, a reused
        // statement would keep the previous entity's value at that index.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Boolean hardware_decoding = entity.hardware_decoding;
        if (hardware_decoding != null) {
            // true is stored as 1 and false as 0. A null Boolean is not bound at all and ends up
            // NULL.
            stmt.bindLong(2, hardware_decoding ? 1L : 0L);
        }
        String video_debanding = entity.video_debanding;
        if (video_debanding != null) {
            stmt.bindString(3, video_debanding);
        }
        String video_sync = entity.video_sync;
        if (video_sync != null) {
            stmt.bindString(4, video_sync);
        }
        Boolean video_interpolation = entity.video_interpolation;
        if (video_interpolation != null) {
            stmt.bindLong(5, video_interpolation ? 1L : 0L);
        }
        Boolean gpu_debug = entity.gpu_debug;
        if (gpu_debug != null) {
            stmt.bindLong(6, gpu_debug ? 1L : 0L);
        }
        Boolean video_fast_decode = entity.video_fast_decode;
        if (video_fast_decode != null) {
            stmt.bindLong(7, video_fast_decode ? 1L : 0L);
        }
        String video_scale = entity.video_scale;
        if (video_scale != null) {
            stmt.bindString(8, video_scale);
        }
        String video_downscale = entity.video_downscale;
        if (video_downscale != null) {
            stmt.bindString(9, video_downscale);
        }
        String video_tscale = entity.video_tscale;
        if (video_tscale != null) {
            stmt.bindString(10, video_tscale);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MpvPlayerSettings entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(MpvPlayerSettings entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // With no session, myDao stays null and the entity cannot reach its DAO.
        entity.myDao = daoSession != null ? daoSession.mpvPlayerSettingsDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final MpvPlayerSettings readEntity(Cursor cursor, int offset) {
        MpvPlayerSettings entity = new MpvPlayerSettings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, MpvPlayerSettings entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Any nonzero stored value reads back as true. NULL stays null rather than becoming false,
        // so "unset" and "false" remain distinct after a round trip.
        entity.hardware_decoding = cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0;
        entity.video_debanding = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.video_sync = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.video_interpolation = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
        entity.gpu_debug = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0;
        entity.video_fast_decode = cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0;
        entity.video_scale = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.video_downscale = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.video_tscale = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    @Override
    protected final Long updateKeyAfterInsert(MpvPlayerSettings entity, long rowId) {
        // Writes the assigned rowid back, so later updates and deletes of this entity address the
        // inserted row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(MpvPlayerSettings entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(MpvPlayerSettings entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
