/*
 * Gson shape of remote_controls.json. The restore reads only the remoteControls list, replacing
 * every stored control and key with it.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class RemoteControlsBackup implements Serializable {
    @Expose
    @SerializedName("metadata")
    public JsonObject metadata;
    @Expose
    @SerializedName("remoteControls")
    public List<RemoteControlBackup> remoteControls;
}
