package unnamed;

import com.google.gson.annotations.SerializedName;

/** A track as the page's player object lists it: its PID, languages and name. */
abstract class PageTrackInfo {
    @SerializedName("pid")
    final int pid;
    @SerializedName("lang")
    final String[] languages;
    /**
     * JSON "type" fills name and "lang" fills languages; Gson sets these final fields through
     * reflection.
     */
    @SerializedName("type")
    final String name;

    PageTrackInfo(int pid, String[] languages, String name) {
        this.pid = pid;
        this.languages = languages;
        this.name = name;
    }
}
