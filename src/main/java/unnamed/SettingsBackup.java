package unnamed;

import java.io.Serializable;

/**
 * Serialized form of the settings entry in a backup archive.
 */
public class SettingsBackup implements Serializable {
    @byi
    @byk(a = "metadata")
    public bya metadata;
    @byi
    @byk(a = "settings")
    public NetworkSettings settings;
}
