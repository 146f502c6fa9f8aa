/*
 * Gson shape of profiles.json: a metadata object, whose app_version the import checks, and the
 * list of profiles.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ProfilesBackup implements Serializable {
    @Expose
    @SerializedName("metadata")
    public JsonObject metadata;
    @Expose
    @SerializedName("profiles")
    public List<DBProfile> profiles;
}
