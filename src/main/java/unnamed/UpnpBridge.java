/*
 * Exposes UPnP media server browsing to page script through the jupnp control point held by
 * upnpServiceHost. JSON_getServerListSync lists registry devices as FriendlyName/UDN pairs.
 * openServer takes one of those UDNs, browses the root of each matching ContentDirectory service,
 * blocks until every browse completes and passes the collected entries to stbUPnP.onOpenServer.
 * openContext and openPage answer with fixed results, and the filter setters only log.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.webkit.JavascriptInterface;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.registry.Registry;
import org.jupnp.support.contentdirectory.callback.Browse;
import org.jupnp.support.model.BrowseFlag;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.container.Container;
import org.jupnp.support.model.item.Item;

import java.util.ArrayList;
import java.util.List;

public class UpnpBridge extends CapabilityBridgeBase {
    public UpnpBridge(PortalWebView host) {
        super(host);
    }

    @Override @JavascriptInterface
    public void init() {
        super.init();
        logStubCall();
    }

    @JavascriptInterface
    public String JSON_getServerListSync() {
        // A null upnpServiceHost leaves the Optional empty, so the result is an empty JSON array.
        // Every registry device is listed, not only content directory servers.
        return traceStub(JsonCodec.getInstance().toJson(Optional.ofNullable(upnpServiceHost)
                .map(UpnpServiceHost::getService)
                .map(DeviceEntry::getRegistry)
                .map(Registry::getDevices)
                .map(Stream::of)
                .orElseGet(Stream::empty)
                .peek(UpnpBridge::noteDevice)
                .map(ServerInfo::new)
                .toArray(ServerInfo[]::new)));
    }

    private static void noteDevice(Device event) {
        // Nothing is done per found server.
    }

    @JavascriptInterface
    public void openServer(String udn) {
        JsonCodec json = JsonCodec.getInstance();
        ArrayList<DidlItem> items = new ArrayList<>();
        // blockingSubscribe holds the calling bridge thread until browsing completes. An error is
        // logged and ends the stream, but the items gathered so far are still sent to the page.
        Observable.just(upnpServiceHost).map(UpnpServiceHost::getService)
                .flatMap(delegate -> browseServer(udn, delegate))
                .blockingSubscribe(items::add, Timber::e);

        String asJson = json.toJson(items);
        host.evaluateScript("stbUPnP.onOpenServer(" + asJson + ", false)");
    }

    private Observable<DidlItem> browseServer(String udn, DeviceEntry delegate) throws Exception {
        // Keeps devices whose UDN equals udn, then each of their "ContentDirectory" services; with
        // several matches, their browse results are merged into one stream.
        return Observable.just(delegate.getRegistry())
                .map(Registry::getDevices)
                .flatMap(Observable::fromIterable)
                .filter(event -> matchesUdn(udn, event))
                .map(Device::getServices)
                .flatMap(Observable::fromArray)
                .filter(id -> isContentDirectory(id))
                .flatMap(id -> browseRootContainer(delegate, id));
    }

    private static boolean matchesUdn(String udn, Device ev) throws Exception {
        // Compares with the same UDN string that ServerInfo puts in its JSON, so page script can
        // pass that value back unchanged.
        return ev.getIdentity().getUdn().getIdentifierString().equals(udn);
    }

    private static boolean isContentDirectory(Service id) throws Exception {
        return "ContentDirectory".equals(id.getServiceType().getType());
    }

    private void browseChildren(
            DeviceEntry delegate,
            Service id,
            String currentId,
            ObservableEmitter emitter)
                throws Exception {
        // Requests the direct children of currentId. In each response, containers are emitted
        // first with content type 62, then items with 61. The emitter completes on failure or on
        // any status other than LOADING, and until one of these happens openServer keeps waiting.
        Browse listener = new Browse(id, currentId, BrowseFlag.DIRECT_CHILDREN) {
            @Override
            public final void failure(ActionInvocation invocation, UpnpResponse operation, String message) {
                Timber.e(message);
                emitter.onComplete();
            }

            @Override
            public final void received(ActionInvocation request, DIDLContent response) {
                Stream.of(response.getContainers()).forEach(ce -> {
                    addEntry(emitter, ce);
                });
                Stream.of(response.getItems()).forEach(ci -> {
                    addItem(emitter, ci);
                });
            }

            private void addEntry(ObservableEmitter target, Container ce) {
                target.onNext(new DidlItem(ce.getId(), ce.getTitle(), 62));
            }

            private void addItem(ObservableEmitter target, Item ce) {
                target.onNext(new DidlItem(ce.getId(), ce.getTitle(), 61));
            }

            @Override
            public final void updateStatus(Browse.Status result) {
                if (result != Browse.Status.LOADING) {
                    emitter.onComplete();
                }
            }
        };
        delegate.getControlPoint().execute(listener);
    }

    private Observable browseRootContainer(DeviceEntry delegate, Service id)
                throws Exception {
        // ContentDirectory uses object id "0" for the root container.
        return Observable.create(emitter -> browseChildren(delegate, id, "0", emitter));
    }

    @JavascriptInterface
    public void openContext(String contextId) {
        logStubCall(contextId);
        // Always reports an empty list, whatever contextId is.
        host.evaluateScript("stbUPnP.onOpenContext([], false)");
    }

    @JavascriptInterface
    public void setFilterName(String udn) {
        logStubCall(udn);
    }

    @JavascriptInterface
    public void setFilterType(int id) {
        logStubCall(id);
    }

    @JavascriptInterface
    public void openPage(int index) {
        logStubCall(index);
        // Always reports the same single item, whatever index is.
        DidlItem[] items = {new DidlItem("1", "test 1", 61)};
        String serialized = JsonCodec.getInstance().toJson(items);
        host.evaluateScript("stbUPnP.onOpenPage(" + serialized + ", false)");
    }

    final class DidlItem {
        /**
         * The SerializedName values are the JSON keys the page receives, and Resources is always
         * an empty list.
         */
        @SerializedName("Resources")
        List<Object> resources = new ArrayList<>();
        @SerializedName("ID")
        String id;
        @SerializedName("Title")
        String title;
        @SerializedName("ContentType")
        int contentType;

        DidlItem(String id, String title, int contentType) {
            this.id = id;
            this.title = title;
            this.contentType = contentType;
        }
    }

    static final class ServerInfo {
        @SerializedName("FriendlyName")
        String friendlyName;
        @SerializedName("UDN")
        String udn;

        ServerInfo(Device event) {
            this.friendlyName = event.getDetails().getFriendlyName();
            this.udn = event.getIdentity().getUdn().getIdentifierString();
        }
    }
}
