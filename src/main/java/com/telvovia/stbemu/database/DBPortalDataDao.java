package com.telvovia.stbemu.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import java.util.List;
import unnamed.DaoSession;
import unnamed.PortalData;

/**
 * Maps PortalData entities to the "portal_data" table.
 */
public class DBPortalDataDao extends AbstractDao<PortalData, Long> {
    public static final String TABLENAME = "portal_data";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        /**
         * ProfileId is a nullable Long, and it is the column _queryProfile2_DbPortalDataList
         * filters on.
         */
        public final static Property ProfileId = new Property(4, Long.class, "profileId", false, "PROFILE_ID");
    }

    private DaoSession daoSession;

    public DBPortalDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // All four data columns are nullable; only _id is a key.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"portal_data\" (\"_id\" INTEGER PRIMARY KEY ,\"TAG\" TEXT ,\"NAME\" TEXT ,\"VALUE\" TEXT ,\"PROFILE_ID\" INTEGER);");
        // Each (PROFILE_ID, TAG, NAME) combination may occur once, so inserting a second row with
        // the same three values fails with a constraint error. SQLite treats NULLs in a unique
        // index as distinct, so rows with a null in any of these columns never conflict.
        db.execSQL("CREATE UNIQUE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "profile_name_tag ON \"portal_data\" (\"PROFILE_ID\" ASC,\"TAG\" ASC,\"NAME\" ASC);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"portal_data\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PortalData entity) {
        // Clearing first makes each null field skipped below an SQL NULL rather than a value left
        // over from the previous entity.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(2, tag);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
        String value = entity.value;
        if (value != null) {
            stmt.bindString(4, value);
        }
        Long profileId = entity.profileId;
        if (profileId != null) {
            stmt.bindLong(5, profileId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PortalData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(PortalData entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // With no session, myDao is left null.
        entity.myDao = daoSession != null ? daoSession.portalDataDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final PortalData readEntity(Cursor cursor, int offset) {
        PortalData entity = new PortalData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, PortalData entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.tag = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.value = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // NULL stays null here, and such rows are never returned by the profile query below.
        entity.profileId = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(PortalData entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(PortalData entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(PortalData entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<PortalData> profile2_DbPortalDataList_Query;

    /** The rows of one Profile2_DbPortalDataList, for its to-many list. */
    public final List<PortalData> _queryProfile2_DbPortalDataList(Long profileId) {
        // The query is built once and cached. The lock stops two threads from building it at the
        // same time. The eq(null) argument is only a placeholder that setParameter replaces on
        // every call.
        synchronized (this) {
            if (profile2_DbPortalDataList_Query == null) {
                QueryBuilder<PortalData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ProfileId.eq(null));
                profile2_DbPortalDataList_Query = queryBuilder.build();
            }
        }
        // forCurrentThread hands back this thread's own instance, so setting the parameter cannot
        // change a query running on another thread.
        Query<PortalData> query = profile2_DbPortalDataList_Query.forCurrentThread();
        // Parameter 0 is the ProfileId condition, compared with =. In SQL, = never matches NULL,
        // so a null profileId returns an empty list.
        query.setParameter(0, profileId);
        return query.list();
    }
}
