package unnamed;

import com.telvovia.stbemu.database.DBRemoteControlDao;

/**
 * A remote control that a key map belongs to: its name and the input device descriptor.
 */
public class RemoteControl extends BaseRecord {
    public Long id;
    public String name;
    public String descriptor;

    /**
     * Transient, so Java and Gson serialization leave out the session and DAO.
     */
    public transient DaoSession daoSession;
    public transient DBRemoteControlDao myDao;

    public RemoteControl() {
    }

    @Override
    public Long getId() {
        return id;
    }
}
