package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The storage that the portal page sees as its file system.
 */
public interface StreamStore extends CacheStore {
    /** Builds the file system: the protocols, the fonts, the web root and the storages. */
    void build();

    List<StorageVolume> getStorages();

    InputStream open(String path) throws IOException;

    boolean save(String forwardFileName, String path, MountSpec spec) throws IOException;

    boolean exists(String path);

    boolean isDirectory(String path);

    String readText(String text);

    DirectoryListing stat(String url);
}
