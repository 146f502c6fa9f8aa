package unnamed;

import com.google.gson.annotations.SerializedName;

/** How the page asks the video to fit its rectangle. */
final class ViewportOptions {
    @SerializedName("aspect")
    String aspect;

    @Override
    public String toString() {
        // A null aspect prints as the word null.
        return "{aspect: " + aspect + "}";
    }
}
