/*
 * Adds one script-callable setter to the update-check bridge, and that setter only passes its
 * argument to logStubCall.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class AutoUpdateBridge extends UpdateCheckBridge {
    public AutoUpdateBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public void setAutoUpdateInitAttr(String str) {
        logStubCall(str);
    }
}
