package unnamed;

/**
 * A storage that the page sees under /media: where it is mounted for the page, where it really
 * is, and how it presents itself.
 */
public class StorageVolume {
    public int number;
    public int type;
    public String label;
    public String internalLabel;
    public String userLabel;
    public String storageType;
    public boolean primary;
    public boolean removable;
    /** The path the page uses, such as /media/USB-1. */
    public String mount;
    /** The path on the device. */
    public String path;
    public String fileSystem;
    public String mountPoint;
}
