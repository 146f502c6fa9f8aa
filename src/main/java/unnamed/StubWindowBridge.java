/*
 * Answers the same layer-window calls as LayerOrderBridge without touching any view. Each getter
 * and move method returns traceStub of a fixed value, where moveUp passes true and the other moves
 * pass false. The opacity setter only logs, and no state is kept here.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class StubWindowBridge extends CapabilityBridgeBase {
    public StubWindowBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public int GETTER_id() {
        return traceStub(1);
    }

    @JavascriptInterface
    public int GETTER_type() {
        return traceStub(1);
    }

    @JavascriptInterface
    public boolean moveUp() {
        return traceStub(true);
    }

    @JavascriptInterface
    public boolean moveDown() {
        return traceStub(false);
    }

    @JavascriptInterface
    public boolean moveTop() {
        return traceStub(false);
    }

    @JavascriptInterface
    public boolean moveBottom() {
        return traceStub(false);
    }

    @JavascriptInterface
    public float GETTER_opacity() {
        return traceStub(1);
    }

    @JavascriptInterface
    public void SETTER_opacity(float v) {
        logStubCall(v);
    }
}
