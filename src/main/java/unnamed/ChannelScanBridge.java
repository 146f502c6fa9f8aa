/*
 * Exposes channel scanning, the list of found channels and EPG queries to the page's JavaScript.
 * Every start call clears the list and subscribes to scanService.load(). Each ScannedChannel event
 * is stored and sent to the page as JSON with event code 41, and each FinishedScanProgress is sent
 * with code 40. The list is shared between the scan callbacks and page calls, and every access to
 * it locks on channelStore.channels. Tuning, antenna and EPG calls only hand fixed values or an
 * empty events list to traceStub.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import com.google.gson.annotations.SerializedName;
import com.annimon.stream.Stream;
import timber.log.Timber;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

public class ChannelScanBridge extends CapabilityBridgeBase {

    /**
     * Written from outside the class, as ScannerInjector does. startScan calls load() on it, so it
     * must be non-null before any start call.
     */
    protected ChannelScan scanService;

    /**
     * Filled once in the constructor. Both GetSupportedScanTypes and GetCurrentScanTypes serialise
     * this same list, so the current types always equal the supported ones.
     */
    private final List<ScanType> scanTypes = new ArrayList<>();

    /**
     * Null until the first start. startScan replaces it, and stopScan disposes it.
     */
    private Disposable scanTask = null;

    /**
     * Serialised whole by GetChannelList, so the reply has the shape {"channels": [...]}.
     */
    private final ChannelStore channelStore = new ChannelStore();

    /**
     * The callback from getWebViewManager() must be a PortalComponent, or the cast throws before
     * any scan type is added.
     */
    public ChannelScanBridge(PortalWebView view) {
        super(view);
        ((PortalComponent) view.getWebViewManager()
            .getCallback())
            .injectPortalFragment(this);
        scanTypes.add(new ScanType("DVB-C", 1));
        scanTypes.add(new ScanType("DVB-T", 2));
        // DVB-T2 is only offered on devices that support it
        if (getStbModel() instanceof DvbT2Device) {
            scanTypes.add(new ScanType("DVB-T2", 3));
        }
    }

    /* EPG stubs */
    @JavascriptInterface
    public String GetEPGBrief(String s) {
        // s only goes to traceStub; the JSON built here is always {"events":[]}.
        EpgRequest epgRequest = new EpgRequest();
        String json = JsonCodec.getInstance().toJson(epgRequest);
        return traceStub(json, s);
    }

    @JavascriptInterface
    public String GetSupportedScanTypes() {
        String json = JsonCodec.getInstance().toJson(scanTypes);
        return traceStub(json);
    }

    /* Settings */
    @JavascriptInterface
    public String GetCurrentScanTypes(String s) {
        String json = JsonCodec.getInstance().toJson(scanTypes);
        return traceStub(json, s);
    }

    @JavascriptInterface
    public String GetCurrentScanTypes() {
        // Passing the empty string lets the no-argument call share the one-argument path.
        return GetCurrentScanTypes("");
    }

    /**
     * The scan argument is only logged. Every start variant runs the same startScan and returns 0
     * without waiting for any result.
     */
    @JavascriptInterface
    public int StartChannelScan(int scan) {
        logStubCall(scan);
        startScan();
        return 0;
    }

    /**
     * The manual parameters are only logged and never reach scanService, so a manual scan runs
     * exactly like StartChannelScan.
     */
    @JavascriptInterface
    public int StartChannelScanManual(int scanMode, int type, int networkId, String frequency, String modulation) {
        logStubCall(scanMode, type, networkId, frequency, modulation);
        startScan();
        return 0;
    }

    @JavascriptInterface
    public int StartChannelScanManual(String params) {
        logStubCall(params);
        startScan();
        return 0;
    }

    /**
     * Does nothing if no scan has started or the last one is already disposed. This lets both
     * StopChannelScan and onScanComplete call it for the same scan.
     */
    private void stopScan() {
        if (scanTask != null && !scanTask.isDisposed()) {
            scanTask.dispose();
        }
    }

    /**
     * Disposes the subscription but keeps the channels found so far in the list.
     */
    @JavascriptInterface
    public int StopChannelScan() {
        logStubCall();
        stopScan();
        return 0;
    }

    @JavascriptInterface
    public int StopChannelScan(String params) {
        logStubCall(params);
        stopScan();
        return 0;
    }

    /* Channel access */
    @JavascriptInterface
    public int TuneChannel(String s) {
        int result = 0;
        return traceStub(result);
    }

    @JavascriptInterface
    public int TuneChannel(int s1, int s2) {
        int result = 0;
        return traceStub(result, s1, s2);
    }

    @JavascriptInterface
    public int UnTuneChannel() {
        int result = 0;
        return traceStub(result);
    }

    @JavascriptInterface
    public int UnTuneChannel(String s) {
        int result = 0;
        return traceStub(result, s);
    }

    @JavascriptInterface
    public String GetChannelList(String s) {
        // Reads the list under its lock through channelListJson; s is only passed to traceStub.
        String json = channelListJson();
        return traceStub(json, s);
    }

    @JavascriptInterface
    public String GetChannelList() {
        String json = channelListJson();
        return traceStub(json);
    }

    /**
     * Does not stop a running scan, so channels found afterwards are added to the emptied list.
     */
    @JavascriptInterface
    public int ClearChannelList() {
        logStubCall();
        channelStore.clear();
        return 0;
    }

    /* EPG schedule */
    @JavascriptInterface
    public String GetEPGSchedule(String s) {
        // A numeric s is taken as a channel id and forwarded with timestamp -1; anything else,
        // such as "abc", is answered here. Both paths build the same {"events":[]}.
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            EpgRequest epgRequest = new EpgRequest();
            String json = JsonCodec.getInstance().toJson(epgRequest);
            return traceStub(json, s);
        }

        return GetEPGSchedule(s, -1);
    }

    @JavascriptInterface
    public String GetEPGSchedule(String channelId, int timestamp) {
        EpgRequest epgRequest = new EpgRequest();
        String json = JsonCodec.getInstance().toJson(epgRequest);
        return traceStub(json, channelId, timestamp);
    }


    /**
     * Antenna power is never stored, so GetAntennaPower keeps handing false to traceStub whatever
     * is set.
     */
    @JavascriptInterface
    public int SetAntennaPower(int s1) {
        return traceStub(0, s1);
    }

    @JavascriptInterface
    public int SetAntennaPower(int s1, int s2) {
        int result = 0;
        return traceStub(result, s1, s2);
    }

    @JavascriptInterface
    public void SetScanParams(String config) {
        logStubCall(config);
        JsonCodec jsonCodec = JsonCodec.getInstance();
        jsonCodec.fromJson(config, ScanParams.class);
    }

    @JavascriptInterface
    public boolean GetAntennaPower() {
        return traceStub(false);
    }

    @JavascriptInterface
    public boolean GetAntennaPower(String s) {
        boolean result = false;
        return traceStub(result, s);
    }

    @JavascriptInterface
    public int RemoveChannel(int channelId) {
        // Removes only the first channel with this id, and always returns 0 whether or not one
        // matched. Locked on the list, which the scan adds to from another thread.
        synchronized (channelStore.channels) {
            // Matches on channelId, the value serialised as "id".
            Stream.of(channelStore.channels)
                .filter((channel) -> channel.channelId == channelId)
                .findFirst()
                .ifPresent(channelStore.channels::remove);
        }

        return traceStub(0, channelId);
    }

    /** Locked on the list, which the scan adds to from another thread. */
    private String channelListJson() {
        // Serialising while the scan adds would let ArrayList's iterator throw
        // ConcurrentModificationException.
        synchronized (channelStore.channels) {
            return JsonCodec.getInstance().toJson(channelStore);
        }
    }

    private void startScan() {
        // A scan still running is stopped first, so only one scan adds channels.
        stopScan();
        // Clearing before subscribing keeps channels of the new scan from mixing with the old
        // list.
        channelStore.clear();
        // Errors are only logged with Timber.d; normal completion goes to onScanComplete.
        scanTask = scanService.load()
            .subscribe(this::onScanEvent, Timber::d,
            this::onScanComplete);
    }

    private void onScanEvent(ChannelScan.Event token) throws Exception {

        String json;
        int code;

        if (token instanceof FinishedScanProgress) {
            json = JsonCodec.getInstance()
                .toJson(new ScanProgress((FinishedScanProgress) token));
            code = 40;
        } else if (token instanceof ScannedChannel) {
            ChannelInfo channel = new ChannelInfo((ScannedChannel) token);
            synchronized (channelStore.channels) {
                // The channel is stored before the code-41 event is sent, so a GetChannelList made
                // on receipt already contains it.
                channelStore.channels.add(channel);
            }
            json = JsonCodec.getInstance().toJson(channel);
            code = 41;
        } else {
            return;
        }

        StbEventDispatcher.sendEvent(getWebViewManager(), code, json);
    }

    /**
     * Disposing here leaves scanTask disposed, so a later StopChannelScan does nothing.
     */
    private void onScanComplete() throws Exception {
        stopScan();
    }

    final class ScanType {

        @SerializedName(value = "name")
        String name;
        @SerializedName(value = "type")
        int type;

        ScanType(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Always empty, giving {"events":[]}, the reply shape for every EPG method.
     */
    static final class EpgRequest {

        @SerializedName(value = "events")
        List<Object> events;

        EpgRequest() {
            events = new ArrayList<>();
        }
    }

    /**
     * The final list is also the lock object for every access, so it must keep the same instance.
     */
    final class ChannelStore {

        @SerializedName(value = "channels")
        final List<ChannelInfo> channels = new ArrayList<>();

        final void clear() {
            synchronized (channels) {
                channels.clear();
            }
        }
    }

    /**
     * Payload of code-40 events, for example {"frequency":f,"progress":p,"state":"finished"} when
     * the state is 1.
     */
    final class ScanProgress {

        @SerializedName(value = "frequency")
        int frequency;

        @SerializedName(value = "progress")
        int progress;

        @SerializedName(value = "state")
        String state;

        ScanProgress(ChannelScan.Progress scanProgress) {
            this.frequency = scanProgress.getFrequency();
            this.progress = scanProgress.getProgress();

            // Only state 1 is reported, as "finished"; every other value gives an empty state.
            switch (scanProgress.getState()) {
                case 0:
                    state = "";
                    break;
                case 1:
                    state = "finished";
                    break;
                default:
                    state = "";
                    break;
            }
        }
    }

    class ScanParams {

        @SerializedName(value = "networkId")
        int networkId;

        @SerializedName(value = "frequency")
        String frequency;

        @SerializedName(value = "type")
        int type;

        @SerializedName(value = "symRate")
        String symRate;

        @SerializedName(value = "modulation")
        String modulation;

        @SerializedName(value = "scanMode")
        int scanMode;


    }

    static final class ChannelInfo {

        @SerializedName(value = "id")
        int channelId;

        @SerializedName(value = "name")
        String channelName;

        @SerializedName(value = "frequency")
        int frequency;

        @SerializedName(value = "channel_number")
        String channelNumber;

        @SerializedName(value = "isRadio")
        boolean isRadio = false;

        @SerializedName(value = "frontendIndex")
        int frontendIndex;

        @SerializedName(value = "polarization")
        String polarization;

        @SerializedName(value = "symbolRate")
        int symbolRate;

        @SerializedName(value = "scrambled")
        boolean scrambled = false;

        @SerializedName(value = "provider")
        String provider;

        ChannelInfo(ScannedChannel entry) {
            // Pairs ScannedChannel fields with the serialised keys by assignment only. For
            // example, typeCode becomes "id", sortOrder "frequency" and subtitleText
            // "channel_number". Both sides must keep this pairing.
            channelId = entry.typeCode;
            channelName = entry.titleText;
            channelNumber = entry.subtitleText;
            isRadio = entry.enabledFlag;
            frequency = entry.sortOrder;
            frontendIndex = entry.iconCode;
            polarization = entry.summaryText;
            symbolRate = entry.groupCode;
            scrambled = entry.checkedFlag;
            provider = entry.valueText;
        }
    }
}
