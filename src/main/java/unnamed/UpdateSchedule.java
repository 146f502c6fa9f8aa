package unnamed;

import com.telvovia.stbemu.database.DBUpdateSettingsDao;

/**
 * When the app looks for updates and installs them: the "update_settings" row.
 */
public class UpdateSchedule extends BaseRecord {
    public Long id;
    public Boolean auto_check_updates;
    /**
     * The timestamps are boxed, so a row can hold no time yet.
     */
    public Long last_check_timestamp;
    public Long next_check_timestamp;
    public Boolean use_root;
    public Boolean auto_update_enabled;
    public String days_to_install;
    public String time_to_install;

    public transient DaoSession daoSession;
    public transient DBUpdateSettingsDao myDao;

    /**
     * Arguments come in column order, and any of them may be null.
     */
    public UpdateSchedule(Long id, Boolean auto_check_updates, Long last_check_timestamp, Long next_check_timestamp,
            Boolean use_root, Boolean auto_update_enabled, String days_to_install, String time_to_install) {
        this.id = id;
        this.auto_check_updates = auto_check_updates;
        this.last_check_timestamp = last_check_timestamp;
        this.next_check_timestamp = next_check_timestamp;
        this.use_root = use_root;
        this.auto_update_enabled = auto_update_enabled;
        this.days_to_install = days_to_install;
        this.time_to_install = time_to_install;
    }

    /**
     * Leaves every field null.
     */
    public UpdateSchedule() {
    }

    @Override
    public Long getId() {
        return id;
    }
}
