/*
 * Gson shape of settings.json. Non-null fields of settings are copied onto the stored
 * NetworkSettings row with id 1.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SettingsBackup implements Serializable {
    @Expose
    @SerializedName("metadata")
    public JsonObject metadata;
    @Expose
    @SerializedName("settings")
    public NetworkSettings settings;
}
