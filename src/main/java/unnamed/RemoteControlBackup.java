package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One remote control with its keys as written to a backup.
 */
public final class RemoteControlBackup implements Serializable {
    @byi
    @byk(a = "keys")
    public List<RemoteKey> keys;
    @byi
    @byk(a = "name")
    public String name;
}
