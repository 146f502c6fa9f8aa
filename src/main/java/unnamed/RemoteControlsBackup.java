package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Serialized form of the remote controls entry in a backup archive.
 */
public class RemoteControlsBackup implements Serializable {
    @byi
    @byk(a = "metadata")
    public bya metadata;
    @byi
    @byk(a = "remoteControls")
    public List<RemoteControlBackup> remoteControls;
}
