/*
 * Row that holds only a nullable Long id, returned by getId, and transient session and DAO
 * references excluded from Java serialization.
 */
package unnamed;

import com.telvovia.stbemu.database.DBInternalPlayerSettingsDao;

public class InternalPlayerSettings extends BaseRecord  implements InternalPlayerSettingsBase {

    public Long id;

    public transient DaoSession daoSession;

    public transient DBInternalPlayerSettingsDao myDao;

    public InternalPlayerSettings(Long id) {
        this.id = id;
    }

    public InternalPlayerSettings() {
    }

    @Override
    public Long getId() {
        return this.id;
    }
}
