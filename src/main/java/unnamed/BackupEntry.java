package unnamed;

/**
 * One settings backup file as the restore list shows it: the date as title, the file name below
 * it and an optional description.
 */
public final class BackupEntry {
    public final String path;
    public final String subtitle;
    public final String detail;
    public final String title;

    /**
     * The order is path, subtitle, detail, title. All are strings, so swapping two still compiles.
     */
    public BackupEntry(String path, String subtitle, String detail, String title) {
        this.path = path;
        this.subtitle = subtitle;
        this.detail = detail;
        this.title = title;
    }

    public static final class Builder {
        public String path;
        public String extra;
        public String description;
        public String title;
    }
}
