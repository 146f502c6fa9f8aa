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
import unnamed.ProfileChannel;

/**
 * Maps ProfileChannel entities to the "profile_channels" table.
 */
public class DBProfileChannelDao extends AbstractDao<ProfileChannel, Long> {
    public static final String TABLENAME = "profile_channels";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Channel_num = new Property(1, Integer.class, "channel_num", false, "CHANNEL_NUM");
        public final static Property Media_player = new Property(2, String.class, "media_player", false, "MEDIA_PLAYER");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        /**
         * long.class is a primitive type. The column is NOT NULL, and both bindValues and
         * readEntity handle it without a null check.
         */
        public final static Property ProfileId = new Property(4, long.class, "profileId", false, "PROFILE_ID");
    }

    private DaoSession daoSession;

    public DBProfileChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // PROFILE_ID is the only NOT NULL column here. The other data columns accept NULL for
        // unset values.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"profile_channels\" (\"_id\" INTEGER PRIMARY KEY ,\"CHANNEL_NUM\" INTEGER ,\"MEDIA_PLAYER\" TEXT ,\"TYPE\" INTEGER ,\"PROFILE_ID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"profile_channels\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileChannel entity) {
        // Clearing first makes the nullable fields skipped below SQL NULL instead of values kept
        // from an earlier entity.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer channel_num = entity.channel_num;
        if (channel_num != null) {
            // The Integer is widened to the long bindLong takes. readEntity reads it back with
            // getInt.
            stmt.bindLong(2, channel_num);
        }
        String media_player = entity.media_player;
        if (media_player != null) {
            stmt.bindString(3, media_player);
        }
        Integer type = entity.type;
        if (type != null) {
            stmt.bindLong(4, type);
        }
        // Always bound, because the column is NOT NULL; there is no unset state to represent.
        stmt.bindLong(5, entity.profileId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileChannel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(ProfileChannel entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        entity.myDao = daoSession != null ? daoSession.profileChannelDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final ProfileChannel readEntity(Cursor cursor, int offset) {
        ProfileChannel entity = new ProfileChannel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, ProfileChannel entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.channel_num = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.media_player = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.type = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        // Read without an isNull check, since the NOT NULL column always holds a value.
        entity.profileId = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileChannel entity, long rowId) {
        // Stores the assigned rowid so the entity is keyed after insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(ProfileChannel entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(ProfileChannel entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<ProfileChannel> profile2_DbChannelList_Query;

    /** The rows of one Profile2_DbChannelList, for its to-many list. */
    public final List<ProfileChannel> _queryProfile2_DbChannelList(Long profileId) {
        // The query is built once under the lock and then reused. eq(null) is only a placeholder
        // for the parameter set per call.
        synchronized (this) {
            if (profile2_DbChannelList_Query == null) {
                QueryBuilder<ProfileChannel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ProfileId.eq(null));
                profile2_DbChannelList_Query = queryBuilder.build();
            }
        }
        // The per-thread instance keeps setParameter on one thread from altering a query running
        // on another.
        Query<ProfileChannel> query = profile2_DbChannelList_Query.forCurrentThread();
        // Parameter 0 is the ProfileId condition. The method takes a Long, but the column is NOT
        // NULL, so a null argument matches no row.
        query.setParameter(0, profileId);
        return query.list();
    }
}
