package unnamed;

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
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.Map;

/**
 * One session over the database: a DAO for each table, each entity class registered with its DAO.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session copies of the master's configs, each carrying this session's identity scope.
     */
    private final DaoConfig profileDaoConfig;
    private final DaoConfig portalDataDaoConfig;
    private final DaoConfig profileChannelDaoConfig;
    private final DaoConfig settingsDaoConfig;
    private final DaoConfig remoteControlDaoConfig;
    private final DaoConfig rcKeyDaoConfig;
    private final DaoConfig updateDaoConfig;
    private final DaoConfig updateNewsDaoConfig;
    private final DaoConfig updateSettingsDaoConfig;
    private final DaoConfig mpvPlayerSettingsDaoConfig;
    private final DaoConfig exoPlayerSettingsDaoConfig;
    private final DaoConfig ijkPlayerSettingsDaoConfig;
    private final DaoConfig internalPlayerSettingsDaoConfig;
    private final DaoConfig externalPlayerSettingsDaoConfig;
    private final DaoConfig autoPlayerSettingsDaoConfig;

    /**
     * One DAO per table, each bound to this session and to its own config copy.
     */
    public final DBProfileDao profileDao;
    public final DBPortalDataDao portalDataDao;
    public final DBProfileChannelDao profileChannelDao;
    public final DBSettingsDao settingsDao;
    public final DBRemoteControlDao remoteControlDao;
    public final DBRcKeyDao rcKeyDao;
    public final DBUpdateDao updateDao;
    public final DBUpdateNewsDao updateNewsDao;
    public final DBUpdateSettingsDao updateSettingsDao;
    public final DBMpvPlayerSettingsDao mpvPlayerSettingsDao;
    public final DBExoPlayerSettingsDao exoPlayerSettingsDao;
    public final DBIjkPlayerSettingsDao ijkPlayerSettingsDao;
    public final DBInternalPlayerSettingsDao internalPlayerSettingsDao;
    public final DBExternalPlayerSettingsDao externalPlayerSettingsDao;
    public final DBAutoPlayerSettingsDao autoPlayerSettingsDao;

    /**
     * daoConfigMap needs an entry for each of the fifteen DAO classes; a missing one makes get
     * return null and clone throw NullPointerException. DatabaseMaster registers all of them.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that initIdentityScope sets up a cache for this session alone; the config in
        // the map stays untouched for later sessions.
        profileDaoConfig = daoConfigMap.get(DBProfileDao.class).clone();
        // With IdentityScopeType.Session a row loaded twice in this session yields the same
        // object; with None each load builds a new one.
        profileDaoConfig.initIdentityScope(type);
        profileDao = new DBProfileDao(profileDaoConfig, this);
        // Maps the entity class to its DAO, so session-wide calls such as insert or delete on a
        // DBProfile reach profileDao.
        registerDao(DBProfile.class, profileDao);
        portalDataDaoConfig = daoConfigMap.get(DBPortalDataDao.class).clone();
        portalDataDaoConfig.initIdentityScope(type);
        portalDataDao = new DBPortalDataDao(portalDataDaoConfig, this);
        registerDao(PortalData.class, portalDataDao);
        profileChannelDaoConfig = daoConfigMap.get(DBProfileChannelDao.class).clone();
        profileChannelDaoConfig.initIdentityScope(type);
        profileChannelDao = new DBProfileChannelDao(profileChannelDaoConfig, this);
        registerDao(ProfileChannel.class, profileChannelDao);
        settingsDaoConfig = daoConfigMap.get(DBSettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(type);
        settingsDao = new DBSettingsDao(settingsDaoConfig, this);
        // Session-level calls on a NetworkSettings reach settingsDao through this entry.
        registerDao(NetworkSettings.class, settingsDao);
        remoteControlDaoConfig = daoConfigMap.get(DBRemoteControlDao.class).clone();
        remoteControlDaoConfig.initIdentityScope(type);
        remoteControlDao = new DBRemoteControlDao(remoteControlDaoConfig, this);
        registerDao(RemoteControl.class, remoteControlDao);
        rcKeyDaoConfig = daoConfigMap.get(DBRcKeyDao.class).clone();
        rcKeyDaoConfig.initIdentityScope(type);
        rcKeyDao = new DBRcKeyDao(rcKeyDaoConfig, this);
        registerDao(RemoteKey.class, rcKeyDao);
        updateDaoConfig = daoConfigMap.get(DBUpdateDao.class).clone();
        updateDaoConfig.initIdentityScope(type);
        updateDao = new DBUpdateDao(updateDaoConfig, this);
        registerDao(FirmwareUpdate.class, updateDao);
        updateNewsDaoConfig = daoConfigMap.get(DBUpdateNewsDao.class).clone();
        updateNewsDaoConfig.initIdentityScope(type);
        updateNewsDao = new DBUpdateNewsDao(updateNewsDaoConfig, this);
        // Session-level calls on a LanguageInfo reach updateNewsDao through this entry.
        registerDao(LanguageInfo.class, updateNewsDao);
        updateSettingsDaoConfig = daoConfigMap.get(DBUpdateSettingsDao.class).clone();
        updateSettingsDaoConfig.initIdentityScope(type);
        updateSettingsDao = new DBUpdateSettingsDao(updateSettingsDaoConfig, this);
        registerDao(UpdateSchedule.class, updateSettingsDao);
        mpvPlayerSettingsDaoConfig = daoConfigMap.get(DBMpvPlayerSettingsDao.class).clone();
        mpvPlayerSettingsDaoConfig.initIdentityScope(type);
        mpvPlayerSettingsDao = new DBMpvPlayerSettingsDao(mpvPlayerSettingsDaoConfig, this);
        registerDao(MpvPlayerSettings.class, mpvPlayerSettingsDao);
        exoPlayerSettingsDaoConfig = daoConfigMap.get(DBExoPlayerSettingsDao.class).clone();
        exoPlayerSettingsDaoConfig.initIdentityScope(type);
        exoPlayerSettingsDao = new DBExoPlayerSettingsDao(exoPlayerSettingsDaoConfig, this);
        registerDao(ExoPlayerSettings.class, exoPlayerSettingsDao);
        ijkPlayerSettingsDaoConfig = daoConfigMap.get(DBIjkPlayerSettingsDao.class).clone();
        ijkPlayerSettingsDaoConfig.initIdentityScope(type);
        ijkPlayerSettingsDao = new DBIjkPlayerSettingsDao(ijkPlayerSettingsDaoConfig, this);
        registerDao(IjkPlayerSettings.class, ijkPlayerSettingsDao);
        internalPlayerSettingsDaoConfig = daoConfigMap.get(DBInternalPlayerSettingsDao.class).clone();
        internalPlayerSettingsDaoConfig.initIdentityScope(type);
        internalPlayerSettingsDao = new DBInternalPlayerSettingsDao(internalPlayerSettingsDaoConfig, this);
        registerDao(InternalPlayerSettings.class, internalPlayerSettingsDao);
        externalPlayerSettingsDaoConfig = daoConfigMap.get(DBExternalPlayerSettingsDao.class).clone();
        externalPlayerSettingsDaoConfig.initIdentityScope(type);
        externalPlayerSettingsDao = new DBExternalPlayerSettingsDao(externalPlayerSettingsDaoConfig, this);
        registerDao(ExternalPlayerSettings.class, externalPlayerSettingsDao);
        // A new table needs the same four steps here, plus registerDaoClass, createTable and
        // dropTable in DatabaseMaster.
        autoPlayerSettingsDaoConfig = daoConfigMap.get(DBAutoPlayerSettingsDao.class).clone();
        autoPlayerSettingsDaoConfig.initIdentityScope(type);
        autoPlayerSettingsDao = new DBAutoPlayerSettingsDao(autoPlayerSettingsDaoConfig, this);
        registerDao(AutoPlayerSettings.class, autoPlayerSettingsDao);
    }
}
