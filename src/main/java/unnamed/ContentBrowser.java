package unnamed;

import io.reactivex.Observable;

/**
 * Browses the content directories of the media mounted at a path (UPnP servers under
 * /media/UPnP/).
 */
public interface ContentBrowser {
    /** The children at this path, whose first segment is a server's name; the servers for none. */
    Observable<? extends BrowsableItem> browse(String[] path);

    /** A container met while browsing, by its path. */
    ContainerInfo getCachedEntry(String key);
}
