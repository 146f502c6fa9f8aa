/*
 * Row holding only a nullable Long id, read by getId, plus transient session and DAO references
 * that Java serialization skips.
 */
package unnamed;

import com.telvovia.stbemu.database.DBExoPlayerSettingsDao;

public class ExoPlayerSettings extends BaseRecord implements ExoPlayerSettingsBase {

    public Long id;

    public transient DaoSession daoSession;

    public transient DBExoPlayerSettingsDao myDao;

    public ExoPlayerSettings(Long id) {
        this.id = id;
    }

    public ExoPlayerSettings() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

}
