package unnamed;

import com.google.gson.annotations.SerializedName;

/** The video's rectangle on the screen, as the page gives it. */
final class Viewport {
    /**
     * Gson maps the page's x and y onto left and top.
     */
    @SerializedName("x")
    int left;
    @SerializedName("y")
    int top;
    @SerializedName("width")
    int width;
    @SerializedName("height")
    int height;
}
