package unnamed;

import com.google.gson.annotations.SerializedName;

/** A window of the page's window manager, as the page describes it in JSON. */
final class WindowInfo {
    @SerializedName("url")
    String url;
    /**
     * Boxed, so JSON without visible leaves it null.
     */
    @SerializedName("visible")
    Boolean visible;

    @Override
    public String toString() {
        return JsonCodec.getInstance().toJson(this);
    }
}
