package unnamed;

import com.google.gson.annotations.SerializedName;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

public class UpnpBridge extends CapabilityBridgeBase {
    public UpnpBridge(WebView2 host) {
        super(host);
    }

    @Override @JavascriptInterface
    public void init() {
        super.init();
        logStubCall();
    }

    @JavascriptInterface
    public String JSON_getServerListSync() {
        return traceStub(JsonCodec.getInstance().toJson(Optional.ofNullable(journal)
                .map(UpnpServiceHost::getService)
                .map(DeviceEntry::getRegistry)
                .map(DeviceService::getDevices)
                .map(Stream::of)
                .orElseGet(Stream::empty)
                .peek(UpnpBridge::noteDevice)
                .map(ServerInfo::new)
                .toArray(ServerInfo[]::new)));
    }

    private static void noteDevice(DeviceEvent event) {
        // Nothing is done per found server.
    }

    @JavascriptInterface
    public void openServer(String udn) {
        JsonCodec json = JsonCodec.getInstance();
        ArrayList<DidlItem> items = new ArrayList<>();
        final UpnpBridge self = this;
        Observable.just(journal).map(UpnpServiceHost::getService)
                .flatMap(delegate -> self.browseServer(udn, delegate))
                .subscribe(items::add, Timber::e);

        String asJson = json.toJson(items);
        host.executeJavascript("stbUPnP.onOpenServer(" + asJson + ", false)");
    }

    private Observable browseServer(String udn, DeviceEntry delegate) throws Exception {
        final UpnpBridge self = this;
        return Observable.just(delegate.getRegistry())
                .map(DeviceService::getDevices)
                .flatMap(Observable::fromIterable)
                .filter(event -> matchesUdn(udn, event))
                .map(DeviceEvent::getServices)
                .flatMap(Observable::fromArray)
                .filter(id -> isContentDirectory(id))
                .flatMap(id -> self.browseRootContainer(delegate, id));
    }

    private static boolean matchesUdn(String udn, DeviceEvent ev) throws Exception {
        return ev.identity.udn.identifierString.equals(udn);
    }

    private static boolean isContentDirectory(ContainerId id) throws Exception {
        return "ContentDirectory".equals(id.serviceType.type);
    }

    private void browseChildren(
            DeviceEntry delegate,
            ContainerId id,
            String currentId,
            ObservableEmitter emitter)
                throws Exception {
        ContainerId holder = id;
        BrowseListener listener = new BrowseListener(holder, currentId, BrowseFlag.DIRECT_CHILDREN) {
            @Override
            public final void onFailure(String message) {
                Timber.e(message);
                emitter.onComplete();
            }

            @Override
            public final void onReceived(BrowseRequest request, BrowseResponse response) {
                Stream.of(response.getContainers()).forEach(ce -> {
                    addEntry(emitter, ce);
                });
                Stream.of(response.getItems()).forEach(ci -> {
                    addItem(emitter, ci);
                });
            }

            private void addEntry(ObservableEmitter target, ContainerEntry ce) {
                target.onNext(new DidlItem(ce.getId(), ce.getTitle(), 62));
            }

            private void addItem(ObservableEmitter target, ContainerItem ce) {
                target.onNext(new DidlItem(ce.getId(), ce.getTitle(), 61));
            }

            @Override
            public final void onStatus(BrowseResult result) {
                if (result == BrowseResult.OK) {
                    emitter.onComplete();
                }
            }
        };
        delegate.getControlPoint().execute(listener);
    }

    private Observable browseRootContainer(DeviceEntry delegate, ContainerId id)
                throws Exception {
        final UpnpBridge self = this;
        return Observable.create(emitter -> self.browseChildren(delegate, id, "0", emitter));
    }

    @JavascriptInterface
    public void openContext(String contextId) {
        logStubCall(contextId);
        host.executeJavascript("stbUPnP.onOpenContext([], false)");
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
        DidlItem[] items = {new DidlItem("1", "test 1", 61)};
        String serialized = JsonCodec.getInstance().toJson(items);
        host.executeJavascript("stbUPnP.onOpenPage(" + serialized + ", false)");
    }

    final class DidlItem {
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

        ServerInfo(DeviceEvent event) {
            this.friendlyName = event.details.friendlyName;
            this.udn = event.identity.udn.identifierString;
        }
    }
}
