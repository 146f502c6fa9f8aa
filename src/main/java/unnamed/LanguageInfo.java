package unnamed;

import com.telvovia.stbemu.database.DBUpdateNewsDao;

/**
 * The news text of one update in one language: an "update_news" row.
 */
public class LanguageInfo extends BaseRecord {
    public Long id;
    public String lang;
    public String text;
    /**
     * A primitive long, so an unset update id is 0, not null.
     */
    public long updateId;

    public FirmwareUpdate dbUpdate;
    /**
     * Marked transient, so Java serialization and Gson skip it.
     */
    public transient Long dbUpdate__resolvedKey;

    public transient DaoSession daoSession;
    public transient DBUpdateNewsDao myDao;

    /**
     * Sets the columns only; dbUpdate and the session stay unset.
     */
    public LanguageInfo(Long id, String lang, String text, long updateId) {
        this.id = id;
        this.lang = lang;
        this.text = text;
        this.updateId = updateId;
    }

    public LanguageInfo() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
