/*
 * Row containing a nullable Long id, returned by getId, with transient session and DAO references
 * that Java serialization skips.
 */
package unnamed;

import com.telvovia.stbemu.database.DBIjkPlayerSettingsDao;

public class IjkPlayerSettings extends BaseRecord implements IjkPlayerSettingsBase {

    public Long id;

    public transient DaoSession daoSession;

    public transient DBIjkPlayerSettingsDao myDao;

    public IjkPlayerSettings(Long id) {
        this.id = id;
    }

    public IjkPlayerSettings() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

}
