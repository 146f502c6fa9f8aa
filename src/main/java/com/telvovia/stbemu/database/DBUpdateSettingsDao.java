/*
 * Maps UpdateSchedule rows to and from the SQLite table update_settings through greenDAO.
 * bindValues copies the entity's fields into statement slots, readKey and readEntity turn cursor
 * rows back into entities, and attachEntity gives loaded entities the shared DaoSession. Every
 * column except _id is nullable, so each field is bound and read with a null check. Boolean fields
 * are stored as INTEGER 1 or 0 and turned back into Boolean on read, while the two timestamps and
 * the day and time strings are stored unchanged.
 */
package com.telvovia.stbemu.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.DaoSession;
import unnamed.UpdateSchedule;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBUpdateSettingsDao extends AbstractDao<UpdateSchedule, Long> {
    public static final String TABLENAME = "update_settings";

    /**
     * Writes the row id SQLite assigned on insert back into the entity, so from then on hasKey
     * reports it as stored.
     */
    @Override
    public final Long updateKeyAfterInsert(UpdateSchedule updateSchedule, long keyValue) {
        updateSchedule.id = keyValue;
        return keyValue;
    }

    @Override
    public final void bindValues(SQLiteStatement statement, UpdateSchedule updateSchedule) {
        // Clearing first makes every null field below land as NULL, rather than reusing a value
        // bound for an earlier entity on this shared statement.
        statement.clearBindings();
        Long id = updateSchedule.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        // Booleans become 1 or 0. A null Boolean leaves slot 2 unbound, so NULL is stored and read
        // back as null rather than false.
        Boolean autoCheckUpdates = updateSchedule.auto_check_updates;
        if (autoCheckUpdates != null) {
            statement.bindLong(2, autoCheckUpdates.booleanValue() ? 1 : 0);
        }
        // Timestamps are bound as raw long values with no conversion.
        Long lastCheckTimestamp = updateSchedule.last_check_timestamp;
        if (lastCheckTimestamp != null) {
            statement.bindLong(3, lastCheckTimestamp.longValue());
        }
        Long nextCheckTimestamp = updateSchedule.next_check_timestamp;
        if (nextCheckTimestamp != null) {
            statement.bindLong(4, nextCheckTimestamp.longValue());
        }
        Boolean useRoot = updateSchedule.use_root;
        if (useRoot != null) {
            statement.bindLong(5, useRoot.booleanValue() ? 1 : 0);
        }
        Boolean autoUpdateEnabled = updateSchedule.auto_update_enabled;
        if (autoUpdateEnabled != null) {
            // Uses the same 1 or 0 encoding as the other booleans, written out with a local: true
            // binds 1, false binds 0.
            long j = 1;
            if (!autoUpdateEnabled.booleanValue()) {
                j = 0;
            }
            statement.bindLong(6, j);
        }
        String daysToInstall = updateSchedule.days_to_install;
        if (daysToInstall != null) {
            statement.bindString(7, daysToInstall);
        }
        String timeToInstall = updateSchedule.time_to_install;
        if (timeToInstall != null) {
            statement.bindString(8, timeToInstall);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement bindingStatement, UpdateSchedule updateSchedule) {
        bindingStatement.clearBindings();
        Long id = updateSchedule.getId();
        if (id != null) {
            bindingStatement.bindLong(1, id.longValue());
        }
        Boolean autoCheckUpdates = updateSchedule.auto_check_updates;
        if (autoCheckUpdates != null) {
            bindingStatement.bindLong(2, autoCheckUpdates.booleanValue() ? 1L : 0L);
        }
        Long lastCheckTimestamp = updateSchedule.last_check_timestamp;
        if (lastCheckTimestamp != null) {
            bindingStatement.bindLong(3, lastCheckTimestamp.longValue());
        }
        Long nextCheckTimestamp = updateSchedule.next_check_timestamp;
        if (nextCheckTimestamp != null) {
            bindingStatement.bindLong(4, nextCheckTimestamp.longValue());
        }
        Boolean useRoot = updateSchedule.use_root;
        if (useRoot != null) {
            bindingStatement.bindLong(5, useRoot.booleanValue() ? 1L : 0L);
        }
        Boolean autoUpdateEnabled = updateSchedule.auto_update_enabled;
        if (autoUpdateEnabled != null) {
            bindingStatement.bindLong(6, autoUpdateEnabled.booleanValue() ? 1L : 0L);
        }
        String daysToInstall = updateSchedule.days_to_install;
        if (daysToInstall != null) {
            bindingStatement.bindString(7, daysToInstall);
        }
        String timeToInstall = updateSchedule.time_to_install;
        if (timeToInstall != null) {
            bindingStatement.bindString(8, timeToInstall);
        }
    }

    @Override
    public final boolean hasKey(UpdateSchedule updateSchedule) {
        // A null id means the row does not exist yet, so an insert lets SQLite choose the id.
        return updateSchedule.getId() != null;
    }

    @Override
    public final Long getKey(UpdateSchedule updateSchedule) {
        if (updateSchedule != null) {
            return updateSchedule.getId();
        }
        return null;
    }

    private DaoSession daoSession;

    @Override
    public final void attachEntity(UpdateSchedule updateSchedule) {
        super.attachEntity(updateSchedule);
        updateSchedule.daoSession = this.daoSession;
        // With no session, the entity's dao reference is null as well.
        updateSchedule.myDao = this.daoSession != null ? this.daoSession.updateSettingsDao : null;
    }

    public DBUpdateSettingsDao(DaoConfig db, DaoSession session) {
        super(db, session);
        this.daoSession = session;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // All columns but _id allow NULL, which is what lets the bind and read code leave any
        // field out.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"update_settings\" (\"_id\" INTEGER PRIMARY KEY ,\"AUTO_CHECK_UPDATES\" INTEGER,\"LAST_CHECK_TIMESTAMP\" INTEGER,\"NEXT_CHECK_TIMESTAMP\" INTEGER,\"USE_ROOT\" INTEGER,\"AUTO_UPDATE_ENABLED\" INTEGER,\"DAYS_TO_INSTALL\" TEXT,\"TIME_TO_INSTALL\" TEXT);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"update_settings\"");
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column 0 holds _id, and NULL yields a null key.
        if (cursor.isNull(0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final UpdateSchedule readEntity(Cursor cursor, int offset) {
        // Columns 0 to 7 follow the Properties order, and each NULL becomes null. For the
        // booleans, any nonzero value reads as true: a stored 1 gives TRUE and 0 gives FALSE.
        return new UpdateSchedule(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.isNull(1) ? null : Boolean.valueOf(cursor.getShort(1) != 0), cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)), cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)), cursor.isNull(4) ? null : Boolean.valueOf(cursor.getShort(4) != 0), cursor.isNull(5) ? null : Boolean.valueOf(cursor.getShort(5) != 0), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7));
    }

    @Override
    public final void readEntity(Cursor cursor, UpdateSchedule entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form above.
        entity.id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
        entity.auto_check_updates = cursor.isNull(1) ? null : Boolean.valueOf(cursor.getShort(1) != 0);
        entity.last_check_timestamp = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
        entity.next_check_timestamp = cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3));
        entity.use_root = cursor.isNull(4) ? null : Boolean.valueOf(cursor.getShort(4) != 0);
        entity.auto_update_enabled = cursor.isNull(5) ? null : Boolean.valueOf(cursor.getShort(5) != 0);
        entity.days_to_install = cursor.isNull(6) ? null : cursor.getString(6);
        entity.time_to_install = cursor.isNull(7) ? null : cursor.getString(7);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Ordinals 0 to 7 are the cursor indexes used by readEntity, and the last argument is the
         * column name in the table; only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Auto_check_updates = new Property(1, Boolean.class, "auto_check_updates", false, "AUTO_CHECK_UPDATES");
        public final static Property Last_check_timestamp = new Property(2, Long.class, "last_check_timestamp", false, "LAST_CHECK_TIMESTAMP");
        public final static Property Next_check_timestamp = new Property(3, Long.class, "next_check_timestamp", false, "NEXT_CHECK_TIMESTAMP");
        public final static Property Use_root = new Property(4, Boolean.class, "use_root", false, "USE_ROOT");
        public final static Property Auto_update_enabled = new Property(5, Boolean.class, "auto_update_enabled", false, "AUTO_UPDATE_ENABLED");
        public final static Property Days_to_install = new Property(6, String.class, "days_to_install", false, "DAYS_TO_INSTALL");
        public final static Property Time_to_install = new Property(7, String.class, "time_to_install", false, "TIME_TO_INSTALL");
    }
}
