package unnamed;

import io.reactivex.Observable;

/**
 * Browses the content directories of media servers.
 */
public interface ContentBrowser {
    Observable<? extends BrowsableItem> browse(String[] path);

    void onReceived(BrowseRequest browseRequest, BrowseResponse browseResponse);

    void onStatus(BrowseListener.BrowseResult browseResult);

    void onFailure(String message);

    ContainerInfo getCachedEntry(String key);
}
