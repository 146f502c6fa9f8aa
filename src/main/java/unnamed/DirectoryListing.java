package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents of a folder of the page's file system: its folders (with a trailing "/") and its
 * files.
 */
public class DirectoryListing {
    /**
     * Both lists start empty and stay the same objects; fill them in place, as the fields are
     * final.
     */
    public final List<String> directories = new ArrayList<>();
    public final List<Entry> files = new ArrayList<>();

    /** A file: its name, size and last change. */
    public static class Entry {
        public final String name;
        public final long size;
        public final long lastModified;

        public Entry(String name, long size, long lastModified) {
            this.name = name;
            this.size = size;
            this.lastModified = lastModified;
        }
    }
}
