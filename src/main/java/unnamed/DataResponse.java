package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The update server's answer to a download request: where the release's file is.
 */
public class DataResponse {
    /**
     * Gson leaves this null when the answer has no "data" object.
     */
    @Expose
    @SerializedName("data")
    public DataItem data;

    public static class DataItem {
        @Expose
        @SerializedName("url")
        public String url;
    }
}
