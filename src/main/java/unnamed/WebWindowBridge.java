/*
 * Declares web-window calls for page script that do nothing beyond logStubCall. BrowserBridge
 * extends it with working methods and its own two-argument openWebFavorites overload.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class WebWindowBridge extends CapabilityBridgeBase {
    public WebWindowBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public void closeWebWindow() {
        logStubCall();
    }

    @JavascriptInterface
    public void InitWebWindow() {
        logStubCall();
    }

    @JavascriptInterface
    public void openWebFavorites() {
        logStubCall();
    }

    @JavascriptInterface
    public void setBookmarkImplUrl(String url) {
        logStubCall(url);
    }

    @JavascriptInterface
    @Deprecated
    public void setVirtualKeyboardImplUrl(String url) {
        logStubCall(url);
    }
}
