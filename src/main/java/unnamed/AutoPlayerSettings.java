/*
 * Row holding only a nullable Long id, returned by getId, plus session and DAO references that are
 * transient and so skipped by Java serialization.
 */
package unnamed;

import com.telvovia.stbemu.database.DBAutoPlayerSettingsDao;

public class AutoPlayerSettings extends BaseRecord implements AutoPlayerSettingsBase {

    public Long id;

    public transient DaoSession daoSession;

    public transient DBAutoPlayerSettingsDao myDao;

    public AutoPlayerSettings(Long id) {
        this.id = id;
    }

    public AutoPlayerSettings() {
    }

    @Override
    public Long getId() {
        return this.id;
    }
}
