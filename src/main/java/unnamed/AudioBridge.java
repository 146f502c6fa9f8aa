/*
 * Exposes audio properties to the page's JavaScript with fixed values. Source is always 0 and
 * volume always 100, both passed to traceStub. A volume that is set only goes to logStubCall and
 * is never stored, so the getter keeps 100.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class AudioBridge extends CapabilityBridgeBase {

    public AudioBridge(PortalWebView view) {
        super(view);
    }

    @JavascriptInterface
    public int GETTER_source() {
        int result = 0;
        return traceStub(result);
    }

    @JavascriptInterface
    public int GETTER_volume() {
        int result = 100;
        return traceStub(result);
    }

    @JavascriptInterface
    public void SETTER_volume(int volume) {
        logStubCall(volume);
    }

}
