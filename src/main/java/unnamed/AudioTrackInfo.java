package unnamed;

import com.google.gson.annotations.SerializedName;

/** An audio track as the page's player object lists it: its PID, languages and name. */
final class AudioTrackInfo {
    @SerializedName("pid")
    final int pid;
    @SerializedName("lang")
    final String[] languages;
    @SerializedName("type")
    final String name;

    AudioTrackInfo(int pid, String[] languages, String name) {
        this.pid = pid;
        this.languages = languages;
        this.name = name;
    }
}
