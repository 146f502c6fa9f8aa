package unnamed;

import android.webkit.JavascriptInterface;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base of the page's main set-top-box object (gSTB): the box's settings, kept in the profile's
 * "settings" store, and the filter of the files that its directory listings show.
 */
public abstract class StbJsBridge extends CapabilityBridgeBase {
    private static final String UPNP = "/media/UPnP/";

    public StbJsBridge(PortalWebView host) {
        super(host);
    }

    /** The box's settings as a map; a value is stored as text. */
    protected final Map<String, Object> getSettings() {
        final Capability store = getSettingsStore();
        return new AbstractMap<String, Object>() {
            @Override
            public Object get(Object key) {
                return store.getKeys().contains(String.valueOf(key)) ? store.getString(String.valueOf(key)) : null;
            }

            @Override
            public Object put(String key, Object value) {
                Object old = get(key);
                store.putString(key, String.valueOf(value));
                return old;
            }

            @Override
            public Set<Entry<String, Object>> entrySet() {
                Map<String, Object> values = new LinkedHashMap<>();
                for (String key : store.getKeys()) {
                    values.put(key, store.getString(key));
                }
                return values.entrySet();
            }
        };
    }

    /**
     * The page's folder listing as JSON: the folders (with a trailing "/") and the files that the
     * filter lets through. Under /media/UPnP/ the mounted media servers are browsed: their items
     * are titles, with no extension to filter on.
     */
    @JavascriptInterface
    public String ListDir(String path) {
        DirectoryListing listing = new DirectoryListing();
        ContentBrowser media = AppResources.getMountPoint(UPNP);
        if (path.startsWith(UPNP) && media != null) {
            for (BrowsableItem item : media.browse(AppResources.stripPrefix(UPNP, path).toArray(new String[0])).toList().blockingGet()) {
                if (item instanceof ContainerInfo) {
                    listing.files.add(new DirectoryListing.Entry(item.title, 0, 0));
                } else {
                    listing.directories.add(item.title + "/");
                }
            }
        } else {
            listing = ((StreamStore) getCacheStore()).stat(path);
            listing.files.removeIf(file -> !isVisiblePath(file.name));
        }
        return JsonCodec.getInstance().toJson(listing);
    }

    /** Whether a directory listing shows this file; every file by default. */
    protected boolean isVisiblePath(String path) {
        return true;
    }
}
