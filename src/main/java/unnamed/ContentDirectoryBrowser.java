/*
 * Lets the app browse UPnP media servers as a path tree. The first segment is a device's friendly
 * name and later segments are container titles. An empty path clears both caches and lists every
 * device. Otherwise each ContentDirectory service of each matching device is walked from root
 * container "0", with one Browse action per level. Only children whose title equals the next
 * segment are followed, and at the last segment the children are emitted. Containers are cached by
 * path, so a repeated path needs a single action. Leaf entries are cached for getCachedEntry.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;


import com.annimon.stream.Stream;
import timber.log.Timber;
import android.text.TextUtils;
import android.util.LruCache;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.support.contentdirectory.callback.Browse;
import org.jupnp.support.model.BrowseFlag;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.container.Container;
import org.jupnp.support.model.item.Item;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentDirectoryBrowser implements ContentBrowser {
    private UpnpServiceHost upnpService;
    /**
     * Maps container paths such as "Server/Music" to an ItemInfo whose id is the container's
     * object id; browseDirectory uses it to skip the walk.
     */
    private ResourceCache resourceCache = new ResourceCache();
    /**
     * Uses the same kind of path keys, but for leaf entries, mapped to their ContainerInfo; only
     * getCachedEntry reads it.
     */
    private MetadataCache metadataCache = new MetadataCache();
    /**
     * Matches a whole H:MM:SS.mmm duration, with one or two digits per time field and exactly
     * three for milliseconds; any other form gives 0 ms.
     */
    private static Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})\\.(\\d{3})");

    public ContentDirectoryBrowser(UpnpServiceHost upnpServiceConnection) {
        upnpService = upnpServiceConnection;
    }

    @Override
    public final Observable<? extends BrowsableItem> browse(String[] path) {
        // A missing or empty first segment means the top level, which is the device list. Clearing
        // both caches here drops every stored path, so later walks start again from the root.
        if (path.length == 0 || path[0].isEmpty()) {
            resourceCache.cache.evictAll();
            metadataCache.cache.evictAll();
            return Observable.create(emitter -> connectAndBrowse(emitter));
        }
        String deviceName = path[0];
        DeviceEntry deviceEntry = getUpnpService();
        if (deviceEntry == null) {
            return Observable.error(new IllegalStateException("UPnP service is NULL"));
        }
        // Several devices may share a friendly name, and a device may have several
        // ContentDirectory services; flatMap merges the results of all of them. Flags 3 asks for
        // both leaf entries (2) and containers (1).
        return Observable.fromIterable(deviceEntry.getRegistry().getDevices())
                .filter(device -> matchesDevice(deviceName, device))
                .flatMap(device -> getDeviceServices(device))
                .filter(info -> isContentDirectory(info))
                .flatMap(info -> browseDirectory(path, 3, info));
    }

    private static boolean matchesDevice(String name, Device upnpDevice) throws Exception {
        return name.equals(upnpDevice.getDetails().getFriendlyName());
    }

    private static Observable<Service> getDeviceServices(Device upnpDevice) throws Exception {
        return Observable.fromArray(upnpDevice.getServices());
    }

    private static boolean isContentDirectory(Service upnpServiceInfo) throws Exception {
        return upnpServiceInfo.getServiceType().getType().equals("ContentDirectory");
    }

    private void connectAndBrowse(ObservableEmitter<? super ItemInfo> emitter) throws Exception {
        DeviceEntry deviceEntry = getUpnpService();
        if (deviceEntry == null) {
            emitter.onError(new IllegalStateException("UPnpService not available!"));
            return;
        }
        // Each subscription emits one ItemInfo per registered device, holding its UDN string and
        // friendly name, then completes.
        Stream.of(deviceEntry.getRegistry().getDevices()).peek(device -> logDevice(device)).map(device -> toDeviceInfo(device)).forEach(emitter::onNext);
        emitter.onComplete();
    }

    private static void logDevice(Device upnpDevice) {
    }

    private static ItemInfo toDeviceInfo(Device device) {
        return new ItemInfo(device.getIdentity().getUdn().getIdentifierString(), device.getDetails().getFriendlyName());
    }

    private Observable<BrowsableItem> getContainerFiles(Service containerId, String objectId, String[] path, int depth, int flags) {
        DeviceEntry deviceEntry = getUpnpService();
        if (deviceEntry == null) {
            return Observable.error(new IllegalStateException("IPnP service is NULL"));
        }
        // The Browse action is sent only when the returned Observable is subscribed, and once for
        // each subscription.
        return Observable.create(emitter -> browseContainer(deviceEntry, containerId, objectId, depth, path, flags, emitter));
    }

    private void browseContainer(DeviceEntry deviceEntry, Service containerId, String objectId, int depth, String[] path, int flags, ObservableEmitter<? super BrowsableItem> emitter) throws Exception {
        // Asks the server for the direct children of objectId. The callbacks below run when the
        // answer or a failure arrives, and all of them report into the same emitter.
        deviceEntry.getControlPoint().execute(new Browse(containerId, objectId, BrowseFlag.DIRECT_CHILDREN) {
            @Override // org.jupnp.support.contentdirectory.callback.Browse
            public final void received(ActionInvocation browseRequest, DIDLContent browseResponse) {
                // last path segment reached: emit the requested kinds of children (2 = entries, 1 = containers)
                if (depth == path.length - 1) {
                    if ((flags & 2) == 2) {
                        // Each entry is stored in metadataCache under its path before it is
                        // emitted as a ContainerInfo.
                        Stream.of(browseResponse.getItems()).peek(containerEntry -> cacheContainerEntry(path, depth, containerEntry)).map(containerEntry -> toContainerInfo(containerEntry)).forEach(emitter::onNext);
                    }
                    if ((flags & 1) == 1) {
                        // Containers go into resourceCache, so a later browse of "path/that title"
                        // starts directly at that container.
                        Stream.of(browseResponse.getContainers()).peek(containerItem -> cacheLeafItem(path, depth, containerItem)).map(containerItem -> toItemInfo(containerItem)).forEach(emitter::onNext);
                    }
                    emitter.onComplete();
                    return;
                }
                // This is not the last segment yet. Every child container is cached, whether or
                // not it matches, and each one titled like the next segment is browsed one level
                // deeper. For {"Server","Music","Rock"} the root answer caches "Server/Music" and
                // "Server/Video", and only "Music" is browsed at depth 1.
                final int nextDepth = depth + 1;
                final String nextName = path[nextDepth];
                // The nested browse forwards into the outer emitter. If no child matches, the
                // inner stream is empty and the outer one simply completes.
                Observable.fromIterable(browseResponse.getContainers())
                        .doOnNext(containerItem -> cachePathItem(path, depth, containerItem))
                        .filter(containerItem -> matchesTitle(nextName, containerItem))
                        .flatMap(containerItem -> browseChild(containerId, path, nextDepth, flags, containerItem))
                        .subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
            }

            // The key is segments 0..level joined by "/", then "/" and the title. Level 1 with
            // {"Server","Music"} and title "Song" gives "Server/Music/Song".
            private void cacheContainerEntry(String[] segments, int level, Item containerEntry) {
                StringBuilder sb = new StringBuilder();
                for (int index = 0; index <= level; index++) {
                    sb.append(segments[index]);
                    if (index < level) {
                        sb.append("/");
                    }
                }
                String key = sb.append("/").append(containerEntry.getTitle()).toString();
                ContainerInfo info = toContainerInfo(containerEntry);
                ContentDirectoryBrowser.this.metadataCache.cache.put(key, info);
            }

            private ContainerInfo toContainerInfo(Item containerEntry) {
                // The second field is the id, a newline, then the first resource's URI; an entry
                // with no resources gets "null" there and no details.
                ContainerInfo containerInfo = new ContainerInfo(containerEntry.getId(), containerEntry.getId() + "\n" + (containerEntry.getResources().size() > 0 ? containerEntry.getResources().get(0).getValue() : null), containerEntry.getTitle());
                // One ItemDetails per resource, in the order the server sent them, each holding
                // that resource's technical fields and the entry's title.
                for (Res itemResource : containerEntry.getResources()) {
                    ItemDetails itemDetails = new ItemDetails();
                    itemDetails.size = itemResource.getSize();
                    itemDetails.sampleFrequency = itemResource.getSampleFrequency();
                    itemDetails.audioChannels = itemResource.getNrAudioChannels();
                    String duration = itemResource.getDuration();
                    // "0:03:25.500" gives 3*60000 + 25*1000 + 500 = 205500 ms; "3:25" does not
                    // match and gives 0.
                    Matcher durationMatcher = ContentDirectoryBrowser.TIME_PATTERN.matcher(duration);
                    long durationMillis = 0;
                    if (durationMatcher.matches()) {
                        int hours = 0, minutes = 0, seconds = 0, millis = 0;
                        if (durationMatcher.group(1) != null)
                            hours = Integer.parseInt(durationMatcher.group(1));
                        if (durationMatcher.group(2) != null)
                            minutes = Integer.parseInt(durationMatcher.group(2));
                        if (durationMatcher.group(3) != null)
                            seconds = Integer.parseInt(durationMatcher.group(3));
                        if (durationMatcher.group(4) != null)
                            millis = Integer.parseInt(durationMatcher.group(4));
                        durationMillis = seconds * 1000 + 1000 * 60 * minutes + hours * 60 * 60 * 1000 + millis;
                    }
                    itemDetails.durationMillis = durationMillis;
                    itemDetails.protocolInfo = itemResource.getProtocolInfo();
                    itemDetails.bitsPerSample = itemResource.getBitsPerSample();
                    itemDetails.resolution = itemResource.getResolution();
                    itemDetails.colorDepth = itemResource.getColorDepth();
                    itemDetails.bitrate = itemResource.getBitrate();
                    itemDetails.importUri = itemResource.getImportUri();
                    itemDetails.uri = itemResource.getValue() != null ? itemResource.getValue() : "";
                    itemDetails.title = containerEntry.getTitle();
                    containerInfo.details.add(itemDetails);
                }
                return containerInfo;
            }

            private void cacheLeafItem(String[] segments, int level, Container containerItem) {
                StringBuilder keyBuilder = new StringBuilder();
                for (int index = 0; index <= level; index++) {
                    keyBuilder.append(segments[index]);
                    if (index < level) {
                        keyBuilder.append("/");
                    }
                }
                ContentDirectoryBrowser.this.resourceCache.putItem(keyBuilder.toString() + "/" + containerItem.getTitle(), containerItem);
            }

            private ItemInfo toItemInfo(Container containerItem) {
                return new ItemInfo(containerItem.getId(), containerItem.getParentID() + "\n" + containerItem.getId(), containerItem.getTitle());
            }

            // Uses the same key and value as cacheLeafItem, but runs for every child of an
            // intermediate level, before the title filter.
            private void cachePathItem(String[] segments, int level, Container containerItem) throws Exception {
                StringBuilder sb = new StringBuilder();
                for (int index = 0; index <= level; index++) {
                    sb.append(segments[index]);
                    if (index < level) {
                        sb.append("/");
                    }
                }
                ContentDirectoryBrowser.this.resourceCache.putItem(sb.toString() + "/" + containerItem.getTitle(), containerItem);
            }

            private boolean matchesTitle(String title, Container containerItem) throws Exception {
                // The comparison is exact and case-sensitive, so a title differing only in case is
                // not followed.
                return containerItem.getTitle().equals(title);
            }

            private Observable<BrowsableItem> browseChild(Service parentId, String[] segments, int level, int browseFlags, Container containerItem) throws Exception {
                return ContentDirectoryBrowser.this.getContainerFiles(parentId, containerItem.getId(), segments, level, browseFlags);
            }

            @Override // org.jupnp.support.contentdirectory.callback.Browse
            public final void updateStatus(Browse.Status browseResult) {
                Timber.d("UPnP status: " + browseResult);
            }

            @Override // org.jupnp.support.contentdirectory.callback.Browse
            public final void failure(ActionInvocation invocation, UpnpResponse operation, String message) {
                // A failed action ends the whole stream with the server's message. This holds even
                // deep in a walk, because nested levels forward errors outward.
                emitter.onError(new RuntimeException(message));
            }
        });
    }

    private DeviceEntry getUpnpService() {
        return upnpService.getService();
    }

    private Observable<BrowsableItem> browseDirectory(String[] path, int flags, Service upnpServiceInfo) throws Exception {
        ItemInfo resourceItem;
        String joinedPath = TextUtils.join("/", path);
        // On a cache miss the walk starts at root "0" at depth 0. On a hit the stored id already
        // is the container for the whole path, so browsing it at depth path.length - 1 emits its
        // children at once; after one walk of {"Server","Music"}, the key "Server/Music" skips the
        // root.
        if ((resourceItem = resourceCache.getCached(joinedPath)) == null) {
            return getContainerFiles(upnpServiceInfo, "0", path, 0, flags);
        }
        return getContainerFiles(upnpServiceInfo, resourceItem.id, path, path.length - 1, flags);
    }

    @Override
    public final ContainerInfo getCachedEntry(String key) {
        return metadataCache.getCached(key);
    }

    final class ResourceCache extends CacheBase<ItemInfo> {
        final ItemInfo putItem(String key, Container containerItem) {
            ItemInfo resourceItem = new ItemInfo(containerItem.getId(), containerItem.getParentID() + "\n" + containerItem.getId(), containerItem.getTitle());
            cache.put(key, resourceItem);
            return resourceItem;
        }
    }

    final class MetadataCache extends CacheBase<ContainerInfo> {
    }

    class CacheBase<T extends BrowsableItem> {
        /**
         * Holds at most 50 entries (default size 1 each) and drops the least recently used one.
         */
        LruCache<String, T> cache = new LruCache<>(50);

        final T getCached(String key) {
            return cache.get(key);
        }
    }
}
