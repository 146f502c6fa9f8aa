/*
 * Row with just a nullable Long id, exposed by getId, plus transient session and DAO references
 * left out of Java serialization.
 */
package unnamed;

import com.telvovia.stbemu.database.DBExternalPlayerSettingsDao;

public class ExternalPlayerSettings extends BaseRecord implements ExternalPlayerSettingsBase {

    public Long id;

    public transient DaoSession daoSession;

    public transient DBExternalPlayerSettingsDao myDao;

    public ExternalPlayerSettings(Long id) {
        this.id = id;
    }

    public ExternalPlayerSettings() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

}
