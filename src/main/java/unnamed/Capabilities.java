package unnamed;

import com.google.gson.annotations.SerializedName;

/** What the player object tells the page it can do; no 3D and no multicast proxy here. */
final class Capabilities {
    /**
     * Gson reads and writes these exact names, and both flags stay false unless set elsewhere.
     */
    @SerializedName("conversion3D")
    boolean conversion3D = false;
    @SerializedName("multicastProxy")
    boolean multicastProxy = false;
}
