package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The update server's answer to an update check or a news request.
 */
public class ReleaseResponse {
    /**
     * Null, not an empty list, when the answer has no releases key.
     */
    @Expose
    @SerializedName("releases")
    public List<Release> releases;
}
