package unnamed;

import com.telvovia.stbemu.database.DBRcKeyDao;

/**
 * One key of a remote control's key map: the key code, the action it runs, and whether it acts on
 * a long press.
 */
public class RemoteKey extends BaseRecord {
    public Long id;
    public Integer key;
    public String action;
    public Boolean is_long_press;
    public Boolean is_default;
    /**
     * A primitive long, so it never holds null; the empty constructor leaves it 0.
     */
    public long remoteControlId;

    /**
     * Transient, so Java and Gson serialization leave out the session and DAO.
     */
    public transient DaoSession daoSession;
    public transient DBRcKeyDao myDao;

    public RemoteKey(Long id, Integer key, String action, Boolean is_long_press, Boolean is_default,
            long remoteControlId) {
        this.id = id;
        this.key = key;
        this.action = action;
        this.is_long_press = is_long_press;
        this.is_default = is_default;
        this.remoteControlId = remoteControlId;
    }

    public RemoteKey() {
    }

    @Override
    public Long getId() {
        return id;
    }
}
