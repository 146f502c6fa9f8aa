package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Serialized form of the profiles entry in a backup archive.
 */
public class ProfilesBackup implements Serializable {
    @byi
    @byk(a = "metadata")
    public bya metadata;
    @byi
    @byk(a = "profiles")
    public List<Profile2> profiles;
}
