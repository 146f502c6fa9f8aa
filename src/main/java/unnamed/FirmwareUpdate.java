package unnamed;

import com.telvovia.stbemu.database.DBUpdateDao;
import java.util.List;

/**
 * One release of the app that the update server offers: an "updates" row, with its news.
 */
public class FirmwareUpdate extends BaseRecord {
    public Long id;
    public Integer version_id;
    public String version_name;
    public String flavor;
    public String platforms;
    public Long update_size;
    public String hash;
    public Boolean is_ignored;

    private List<LanguageInfo> languages;

    public transient DaoSession daoSession;
    public transient DBUpdateDao myDao;

    public FirmwareUpdate() {
    }

    @Override
    public Long getId() {
        return id;
    }

    /** The news of this update in every language, loaded from the session on first access. */
    public List<LanguageInfo> getLanguages() {
        // Loaded once and then cached; rows added or changed later are not seen by this object.
        if (languages == null) {
            // A record not bound to a session cannot load its news, so this throws instead.
            if (daoSession == null) {
                throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
            }
            // Looks up by this record's own id, which is null for an update that was never saved.
            languages = daoSession.updateNewsDao.findByUpdateId(id);
        }
        return languages;
    }
}
