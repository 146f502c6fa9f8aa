/*
 * Handles browser-chrome callbacks for a portal web view. Console errors are logged, and some
 * known portal failures are repaired by redirecting or reloading. Full page progress hides the
 * loading indicator, and alerts are confirmed without being shown. New and closed windows are
 * registered with, or removed from, WebViewManager. The view is held through a SoftReference, so
 * each callback first checks it and, if it has been cleared, only logs a warning.
 */
package unnamed;

import timber.log.Timber;
import android.net.Uri;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.SoftReference;
import java.net.URI;

public final class PortalChromeClient extends WebChromeClient {
    private final SettingsManager session;
    private final WebViewManager webViewManager;
    private SoftReference<EmulatorWebView> webViewRef;

    PortalChromeClient(EmulatorWebView webView, WebViewManager webViewManager, SettingsManager session) {
        webViewRef = new SoftReference<>(webView);
        this.webViewManager = webViewManager;
        this.session = session;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        String inMessage = message.message();
        EmulatorWebView webView = webViewRef.get();
        if (webView == null) {
            Timber.w("WebView not assigned!");
            // Every path of this method returns true, marking the message as handled.
            return true;
        }
        ConsoleMessage.MessageLevel level = message.messageLevel();
        if (level == ConsoleMessage.MessageLevel.ERROR) {
            // This one syntax error is dropped without logging, but only when the page's base host
            // is the fixed host named here.
            if (inMessage != null && inMessage.startsWith("Uncaught SyntaxError")
                    && "global.net.ba".equalsIgnoreCase(webView.getBaseUri().getHost())
                    && "Uncaught SyntaxError: Unexpected identifier".equals(inMessage)) {
                return true;
            }
            Timber.e("<%s> [%d]: %s", message.sourceId(), message.lineNumber(), inMessage);
            if (inMessage == null) {
                return true;
            }
            if (inMessage.startsWith("Not allowed to load local resource: file:///home/web/")) {
                String portalUrl = ((ProfileSettings) this.session.getCurrentProfile()).getPortalUrl();
                int position = portalUrl.lastIndexOf(47);
                if (position != -1 && position != (portalUrl.length() - 1)) {
                    portalUrl = portalUrl.substring(0, position + 1);
                }
                Uri resource = Uri.parse(inMessage.substring(53));
                String resourcePath = resource.getLastPathSegment();
                if (resourcePath != null) {
                    // Only page-like targets ending in .php, .html or '/' are redirected; other
                    // blocked resources are ignored.
                    if (resourcePath.endsWith(".php") || resourcePath.endsWith(".html") || resourcePath.endsWith("/")) {
                        String url = String.format("%s%s", portalUrl, resource.toString());
                        webView.loadUri(URI.create(url), true);
                    }
                }
            } else if (inMessage.startsWith("Uncaught Error") && inMessage.contains("NPMethod called on non-NPObject")) {
                ActionRouter.showErrorDialog(webView.getContext(), "Initialization error!", "An error occupied during API initialization. You may need to select profile once again or restart App!");
            } else if (inMessage.startsWith("Uncaught ReferenceError") && inMessage.contains("netscape is not defined")) {
                ActionRouter.showToast(webView.getContext(), "[Bug in portal]: reloading...");
                webView.stopLoading();
                // Defines a stub netscape.security.PrivilegeManager whose enablePrivilege only
                // logs, then blocks the calling thread 300 ms before reloading the current URL; an
                // interrupt is logged and the reload still happens.
                webView.evaluateScript("netscape = {security: {PrivilegeManager: {enablePrivilege: function(name){console.log('netscape.enablePrivilege')}}}};");
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Timber.e(e);
                }
                webView.loadUrl(webView.getCurrentURL().toString());
            }
        } else if (level == ConsoleMessage.MessageLevel.WARNING) {
            // Levels other than error and warning are neither logged nor acted on.
            Timber.w("%s:%d %s", message.sourceId(), message.lineNumber(), inMessage);
        }
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        EmulatorWebView webView = webViewRef.get();
        if (webView == null) {
            Timber.w("WebView not assigned!");
            return;
        }

        // Only progress 100 hides the loading indicator; smaller values do nothing.
        if (progress == 100) {
            ActionRouter.hideLoading(webView.getContext());
        }

    }

    @Override
    public final boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
        Object[] alertArgs = new Object[2];
        alertArgs[0] = url;
        alertArgs[1] = message;

        EmulatorWebView webView;
        webView = this.webViewRef.get();
        if (webView == null) {
            Timber.w("WebView not assigned!");
            return true;
        }
        // The alert is never shown: the result is confirmed at once so the page script continues.
        // If the view is gone, the result is left unconfirmed.
        result.confirm();
        webView.requestLayout();
        return true;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        EmulatorWebView webView = (EmulatorWebView) this.webViewManager.createBlankWebView(view.getContext());
        // The transport must carry the new view before sendToTarget delivers the message to the
        // requesting page; activation follows.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        this.webViewManager.activateWebView(webView);
        return true;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        // Treats every closed window as an EmulatorWebView and removes it from the manager by id
        // before the default handling.
        EmulatorWebView webView = (EmulatorWebView) window;
        this.webViewManager.removeWebViewById(webView.getWebViewId());

        super.onCloseWindow(window);
    }
}
