/*
 * Exposes a single JavaScript getter whose value is the fixed empty JSON array "[]", handed to
 * traceStub.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class ListBridge extends CapabilityBridgeBase {

    public ListBridge(PortalWebView view) {
        super(view);
    }

    @JavascriptInterface
    public String GETTER_JSON_list() {
        String result = "[]";
        return traceStub(result);
    }
}
