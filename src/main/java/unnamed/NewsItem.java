package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A release's news text in one language.
 */
public class NewsItem {
    /**
     * Gson leaves a field null when the JSON lacks its key.
     */
    @Expose
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("text")
    public String text;
}
