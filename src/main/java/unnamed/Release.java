package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One release that the update server offers, with its news in each language.
 */
public class Release {
    @Expose
    @SerializedName("ver")
    public Integer ver;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("size")
    public Long size;
    @Expose
    @SerializedName("hash")
    public String hash;
    @Expose
    @SerializedName("flavor")
    public String flavor;
    @Expose
    @SerializedName("platforms")
    public List<String> platforms;
    @Expose
    @SerializedName("news")
    public List<NewsItem> news;

    @Override
    public String toString() {
        return "Release{ver=" + ver + ", name=" + name + ", flavor=" + flavor + "}";
    }
}
