/*
 * Adds inter-window messaging on top of WindowControlBridge. Each call is logged and then handed
 * to StbEventDispatcher together with the web view manager that holds the windows. The focus
 * overrides only mark the inherited stubs deprecated.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class WindowMessageBridge extends WindowControlBridge {
    public WindowMessageBridge(PortalWebView host) {
        super(host);
    }

    @Deprecated @Override @JavascriptInterface
    public void FocusTopWindow() {
        super.FocusTopWindow();
    }

    @Deprecated @Override @JavascriptInterface
    public void FocusMiddleWindow() {
        super.FocusMiddleWindow();
    }

    @JavascriptInterface
    public void messageBroadcast(String message) {
        logStubCall(message);
        // Without a url the message goes out through broadcastEvent, while the two-argument form
        // uses broadcastMessage with the url.
        StbEventDispatcher.broadcastEvent(getWebViewManager(), message);
    }

    @JavascriptInterface
    public void messageBroadcast(String message, String url) {
        logStubCall(message, url);
        StbEventDispatcher.broadcastMessage(getWebViewManager(), message, url);
    }

    @JavascriptInterface
    public void messageSend(int id, String json) {
        logStubCall(id, json);
        // The form without a url sends "" as the url, so both overloads share one dispatcher call.
        StbEventDispatcher.sendMessage(getWebViewManager(), id, json, "");
    }

    @JavascriptInterface
    public void messageSend(int id, String json, String url) {
        logStubCall(id, json, url);
        StbEventDispatcher.sendMessage(getWebViewManager(), id, json, url);
    }

    @JavascriptInterface
    public void SendVirtualKeypress(String str, int i) {
        logStubCall(str, i);
    }

    @JavascriptInterface
    public void SetFullScreenMode(boolean on) {
        logStubCall(on);
    }
}
