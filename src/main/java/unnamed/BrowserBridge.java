/*
 * Answers browser-related calls from page script running in a PortalWebView. URLs reach the app in
 * three ways. LoadUrl hands an Intent to intentHandler. openWebFavorites and windowLoad load into
 * a managed web view. openWebWindow resolves a relative path against the current profile's portal
 * URL, then either opens it through ActionRouter or runs window.open inside the host page.
 * openWebFavorites, showPortalWindow and non-"_blank" openWebWindow post their view work with
 * ActionRouter.runOnMainThread. Several methods only log through logStubCall.
 */
package unnamed;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.net.URI;
import java.util.Locale;

public class BrowserBridge extends WebWindowBridge {
    public BrowserBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public void addBrowserBookmark() {
        logStubCall();
    }

    @JavascriptInterface
    public String getCurrentTitle() {
        return host.getTitle();
    }

    @JavascriptInterface
    public boolean IsWebWindowExist() {
        return traceStub(true);
    }

    @JavascriptInterface
    public void LoadUrl(String url) {
        // The Intent carries only the parsed URL as data, with no action set, so intentHandler
        // must decide what to do from the URI alone.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intentHandler.handle(intent);
    }

    @JavascriptInterface
    public void openMediaPlayer(String url, String json) {
        logStubCall(url, json);
    }

    @JavascriptInterface
    public void openWebFavorites(String url, String s) {
        // The application context is captured on the bridge thread and reused inside the posted
        // task.
        final Context c = getAppContext();
        ActionRouter.runOnMainThread(c, () -> openWebWindowIn(c, url));
    }

    /**
     * Asks the manager to create a web view for the URL; only when one is returned is it activated
     * and given focus, so an empty result does nothing.
     */
    private void openWebWindowIn(Context c, String url) {
        getWebViewManager().createWebViewForUrl(c, url)
                .ifPresent(v -> focusWindow(v));
    }

    private void focusWindow(PortalWebView v) {
        getWebViewManager().activateWebView(v);
        v.requestFocus();
    }

    @JavascriptInterface
    public void openWebWindow(String url) {
        openWebWindow(url, "_blank");
    }

    @JavascriptInterface @SuppressWarnings("DefaultCharset")
    public void openWebWindow(String url, String target) {
        try {
            // The current profile is cast to ProfileSettings, and its portal URL is the base for
            // relative paths. Any exception in this method, from this lookup, parsing or opening,
            // is logged and the call then does nothing.
            final String currentUrl = ((ProfileSettings) settingsManager.getCurrentProfile()).getPortalUrl();
            final Uri currentLocation = Uri.parse(currentUrl);

            // A null url returns before anything is opened, though the profile lookup above has
            // already run.
            if (url == null)
                return;

            // The requested URL is resolved against the portal's address, and that page is opened.
            String computedPage;
            // Absolute http, https and chrome URLs pass through unchanged.
            if (url.startsWith("http://") || url.startsWith("https://") || url
                    .startsWith("chrome://")) computedPage = url;
            else {
                String scheme = currentLocation.getScheme();
                if (url.startsWith("/home/web") && "content".equals(scheme)) {
                    computedPage = url.replace("/home/web", "content://localfile.example");
                } else if (!url.endsWith("/")) {
                    String lastFile = currentLocation.getLastPathSegment();
                    int lastPos = (lastFile != null) ? currentLocation.toString().indexOf(lastFile) :
                            (currentLocation.toString().length());
                    String query = currentLocation.getQuery();

                    String root = currentLocation.toString().substring(0, lastPos);
                    computedPage = url.replace("/home/web/", root.split("\\?")[0])
                            + ((query != null) ? ("?" + query) : ("")) ;
                } else {
                    // A directory path goes under the full portal URL, so "/home/web/d/" becomes
                    // the portal URL followed by "/d/".
                    computedPage = url.replace("/home/web/", currentLocation + "/");
                }
            }

            // "_blank" opens the page through ActionRouter.openUrl. Any other target, such as
            // "downloadManager", goes to openPopup on the main thread, which always passes
            // "_blank" to window.open.
            if ("_blank".equals(target)) {
                ActionRouter.openUrl(getAppContext(), computedPage);
            } else {
                ActionRouter.runOnMainThread(getAppContext(), () -> openPopup(computedPage));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @JavascriptInterface
    public void openDownloadManager(String url) {
        openWebWindow(url, "downloadManager");
    }

    @JavascriptInterface
    public void setVirtualMouseMode(boolean flag) {
        logStubCall(flag);
    }

    @JavascriptInterface
    public void showBrowserBookmarks() {
        logStubCall();
    }

    @JavascriptInterface
    public void showPortalWindow() {
        // Activates the main web view if the manager finds one; otherwise nothing changes.
        ActionRouter.runOnMainThread(getAppContext(), () -> showPortal());
    }

    private void showPortal() {
        WebViewManager holder = getWebViewManager();
        holder.findMainWebView().ifPresent(holder::activateWebView);
    }

    /**
     * Looks up the window by id, casts it to EmulatorWebView and loads the URL into it. True is
     * returned whether or not a window with that id exists.
     */
    @JavascriptInterface
    public boolean windowLoad(int windowId, String url) {
        getWebViewManager().findWebViewById(windowId)
                .map(BrowserBridge::asBrowserWebView)
                .ifPresent(webView -> loadUri(url, webView));
        return true;
    }

    private static EmulatorWebView asBrowserWebView(PortalWebView v) {
        return (EmulatorWebView) v;
    }

    private static void loadUri(String url, EmulatorWebView webView) {
        // URI.create throws IllegalArgumentException for a malformed url, and that exception
        // propagates out of windowLoad.
        URI loc = URI.create(url);
        webView.loadUri(loc, true);
    }

    private void openPopup(String incomingUrl) {
        try {
            String script = "javascript: window.open('%1$s', '%2$s', " +
                    "'resizable=yes,scrollbars=yes,status=no,width=100,height=100')";
            // The URL is escaped before it is placed inside the single-quoted literal of the
            // javascript: script; any failure in building or loading it is logged.
            host.loadUrl(String.format(script, escapeJsString(incomingUrl), "_blank"));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
