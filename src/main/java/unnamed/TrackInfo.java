/*
 * Media track value whose language array is cloned both when passed to a constructor and when
 * returned by getLanguages, so outside changes never reach the stored copy. Only the six-argument
 * constructor sets size, removable flag and uuid; the others leave 0, false and null.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * A media track: its id (type), its name (url) and its languages (paths). The default
 * constructor gives two empty languages, an unset uuid and flags of -1.
 */
public class TrackInfo implements MediaTrack {
    private int type = 0;
    private String[] paths = new String[2];
    private String uuid = null;
    private int maxSize = 0;
    private boolean removable = false;
    /**
     * No constructor or setter changes it, so getFlags returns -1 for every instance.
     */
    private int flags = -1;
    private String url;

    public TrackInfo() {
        this.paths[0] = "";
        this.paths[1] = "";
    }
    @Override
    public boolean isRemovable() {
        return this.removable;
    }
    @Override
    public final int getFlags() {
        return this.flags;
    }

    public TrackInfo(int type, String url, String[] paths) {
        this.type = type;
        this.url = url;
        // A null paths argument throws NullPointerException on clone.
        this.paths = paths.clone();
    }

    public TrackInfo(int type, String url, String[] paths, int size, boolean removable, String uuid) {
        this.type = type;
        this.url = url;
        this.paths = paths.clone();
        this.maxSize = size;
        this.removable = removable;
        this.uuid = uuid;
    }

    @Override
    public final int getId() {
        return this.type;
    }

    @Override
    public final String getName() {
        return this.url;
    }

    @Override
    public final String[] getLanguages() {
        return this.paths.clone();
    }

    @Override
    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final int getMaxSize() {
        return this.maxSize;
    }

    @Override
    public String toString() {
        // Formatting is handed to Gson.
        return new Gson().toJson(this);
    }

    @Override
    public final String getState() {
        // A suffix chosen by maxSize: 1 and 2 give bracketed suffixes, and any other size,
        // including the default 0, gives an empty string.
        switch (this.maxSize) {
            case 1:
                return " [not supported]";
            case 2:
                return " []";
            default:
                return "";
        }
    }
}
