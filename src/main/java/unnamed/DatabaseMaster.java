package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.telvovia.stbemu.database.DBAutoPlayerSettingsDao;
import com.telvovia.stbemu.database.DBExoPlayerSettingsDao;
import com.telvovia.stbemu.database.DBExternalPlayerSettingsDao;
import com.telvovia.stbemu.database.DBIjkPlayerSettingsDao;
import com.telvovia.stbemu.database.DBInternalPlayerSettingsDao;
import com.telvovia.stbemu.database.DBMpvPlayerSettingsDao;
import com.telvovia.stbemu.database.DBPortalDataDao;
import com.telvovia.stbemu.database.DBProfileChannelDao;
import com.telvovia.stbemu.database.DBProfileDao;
import com.telvovia.stbemu.database.DBRcKeyDao;
import com.telvovia.stbemu.database.DBRemoteControlDao;
import com.telvovia.stbemu.database.DBSettingsDao;
import com.telvovia.stbemu.database.DBUpdateDao;
import com.telvovia.stbemu.database.DBUpdateNewsDao;
import com.telvovia.stbemu.database.DBUpdateSettingsDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The schema of stbemu.db at version 22: creates every table of a new database and hands out
 * sessions.
 */
public class DatabaseMaster extends AbstractDaoMaster {
    /**
     * Passed to the master and to OpenHelper; a stored database at a lower version takes the
     * helper's upgrade path, not onCreate.
     */
    public static final int SCHEMA_VERSION = 22;

    /**
     * With ifNotExists true, tables already present are left as they are; with false, an existing
     * table makes CREATE TABLE fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DBProfileDao.createTable(db, ifNotExists);
        DBPortalDataDao.createTable(db, ifNotExists);
        DBProfileChannelDao.createTable(db, ifNotExists);
        DBSettingsDao.createTable(db, ifNotExists);
        DBRemoteControlDao.createTable(db, ifNotExists);
        DBRcKeyDao.createTable(db, ifNotExists);
        DBUpdateDao.createTable(db, ifNotExists);
        DBUpdateNewsDao.createTable(db, ifNotExists);
        DBUpdateSettingsDao.createTable(db, ifNotExists);
        DBMpvPlayerSettingsDao.createTable(db, ifNotExists);
        DBExoPlayerSettingsDao.createTable(db, ifNotExists);
        DBIjkPlayerSettingsDao.createTable(db, ifNotExists);
        DBInternalPlayerSettingsDao.createTable(db, ifNotExists);
        DBExternalPlayerSettingsDao.createTable(db, ifNotExists);
        DBAutoPlayerSettingsDao.createTable(db, ifNotExists);
    }

    /**
     * Removes all fifteen tables with their rows; createAllTables must run before the DAOs work
     * again.
     */
    public static void dropAllTables(Database db) {
        DBProfileDao.dropTable(db);
        DBPortalDataDao.dropTable(db);
        DBProfileChannelDao.dropTable(db);
        DBSettingsDao.dropTable(db);
        DBRemoteControlDao.dropTable(db);
        DBRcKeyDao.dropTable(db);
        DBUpdateDao.dropTable(db);
        DBUpdateNewsDao.dropTable(db);
        DBUpdateSettingsDao.dropTable(db);
        DBMpvPlayerSettingsDao.dropTable(db);
        DBExoPlayerSettingsDao.dropTable(db);
        DBIjkPlayerSettingsDao.dropTable(db);
        DBInternalPlayerSettingsDao.dropTable(db);
        DBExternalPlayerSettingsDao.dropTable(db);
        DBAutoPlayerSettingsDao.dropTable(db);
    }

    public DatabaseMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass builds the DaoConfig that DaoSession clones; a DAO left out here makes
     * every newSession throw.
     */
    public DatabaseMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBProfileDao.class);
        registerDaoClass(DBPortalDataDao.class);
        registerDaoClass(DBProfileChannelDao.class);
        registerDaoClass(DBSettingsDao.class);
        registerDaoClass(DBRemoteControlDao.class);
        registerDaoClass(DBRcKeyDao.class);
        registerDaoClass(DBUpdateDao.class);
        registerDaoClass(DBUpdateNewsDao.class);
        registerDaoClass(DBUpdateSettingsDao.class);
        registerDaoClass(DBMpvPlayerSettingsDao.class);
        registerDaoClass(DBExoPlayerSettingsDao.class);
        registerDaoClass(DBIjkPlayerSettingsDao.class);
        registerDaoClass(DBInternalPlayerSettingsDao.class);
        registerDaoClass(DBExternalPlayerSettingsDao.class);
        registerDaoClass(DBAutoPlayerSettingsDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session the same row loads as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables of a new database; upgrades are the subclass's. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough, as onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }
    }
}
