/*
 * One remote control in remote_controls.json. Its keys are saved under the new id its name gets on
 * import.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public final class RemoteControlBackup implements Serializable {
    @Expose
    @SerializedName("keys")
    public List<RemoteKey> keys;
    @Expose
    @SerializedName("name")
    public String name;
}
