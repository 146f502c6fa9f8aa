package unnamed;

import com.google.gson.annotations.SerializedName;

/** What the page asks the player object to play. */
final class ContentRequest {
    /**
     * Gson fills this from the page's "url" field, and it stays null when that field is absent.
     */
    @SerializedName("url")
    String url;
}
