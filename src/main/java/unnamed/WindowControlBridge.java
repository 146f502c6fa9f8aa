/*
 * Gives page script control over the web view it runs in. Navigation calls are posted to the main
 * looper, since WebView methods must run on the UI thread while script calls arrive on a
 * background thread. close instead removes the host through the web view manager on the calling
 * thread. Focus, zoom and full-screen calls only log.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class WindowControlBridge extends CapabilityBridgeBase {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WindowControlBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public void close() {
        logStubCall();
        getWebViewManager().removeWebView((PortalWebView) host);
    }

    @JavascriptInterface
    public void FocusMiddleWindow() {
        logStubCall();
    }

    @JavascriptInterface
    public void FocusTopWindow() {
        logStubCall();
    }

    @JavascriptInterface
    public String getCurrentUrl() {
        // Reads the URL directly on the calling thread, unlike the posted navigation calls.
        return host.getUrl();
    }

    @JavascriptInterface
    public void NavigateBack() {
        logStubCall();
        mainHandler.post(host::goBack);
    }

    @JavascriptInterface
    public void NavigateForward() {
        logStubCall();
        mainHandler.post(host::goForward);
    }

    @JavascriptInterface
    public void ReloadDocument() {
        logStubCall();
        mainHandler.post(host::reload);
    }

    @JavascriptInterface
    public void SetZoomFactor(int factor) {
        logStubCall(factor);
    }

    @JavascriptInterface
    public void StopLoading() {
        logStubCall();
        mainHandler.post(host::stopLoading);
    }

    @JavascriptInterface
    @Deprecated
    public void ToggleFullScreenMode() {
        logStubCall();
    }

    @JavascriptInterface
    public int windowId() {
        return host.getWebViewId();
    }
}
