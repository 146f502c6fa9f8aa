package unnamed;

import com.google.gson.annotations.SerializedName;

/** The focused input field of a window, in JSON; the page's text input is not tracked, so it is empty. */
final class InputInfo {
    @SerializedName("text")
    String text = "";

    /**
     * Written through the shared Gson, so a fresh instance prints {"text":""}.
     */
    @Override
    public String toString() {
        return JsonCodec.getInstance().toJson(this);
    }
}
