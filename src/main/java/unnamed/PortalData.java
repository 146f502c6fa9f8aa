/*
 * One named value row belonging to a profile: profileId holds the owning row's id, and tag, name
 * and value are stored as given. Its Versioned methods let a caller clear id and repoint
 * profileId.
 */
package unnamed;

import androidx.room.ColumnInfo;
import com.telvovia.stbemu.database.DBPortalDataDao;

public class PortalData extends BaseRecord implements Versioned {

    public Long id;

    public Long profileId;

    @ColumnInfo
    public String tag;

    @ColumnInfo
    public String name;

    @ColumnInfo
    public String value;

    public DBProfile dbProfile;

    public transient DaoSession daoSession;

    public transient DBPortalDataDao myDao;

    public PortalData(Long id, String tag, String name, String value,
            Long profileId) {
        this.id = id;
        this.tag = tag;
        this.name = name;
        this.value = value;
        this.profileId = profileId;
    }

    public PortalData() {
    }

    @Override
    public final void reset() {
        // Clearing id leaves profileId and the string columns as they were.
        id = null;
    }

    @Override
    public final void setVersion(Long pId) {
        // Stores the argument in profileId, the owner key; dbProfile and dbProfile__resolvedKey
        // are left untouched.
        this.profileId = pId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public transient Long dbProfile__resolvedKey;
}
