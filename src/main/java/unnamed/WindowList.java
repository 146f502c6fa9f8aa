package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The ids of the open windows, as the page's window manager lists them in JSON. */
final class WindowList {
    /**
     * The ids go out under the key result. The list starts empty, never null.
     */
    @SerializedName("result")
    final List<Integer> windowIds = new ArrayList<>();

    @Override
    public String toString() {
        return JsonCodec.getInstance().toJson(this);
    }
}
