package unnamed;

import android.widget.FrameLayout;
import java.net.URI;
import android.content.Context;
import com.annimon.stream.Optional;
import java.util.List;

/**
 * Keeps the stack of web views that the portal page opens.
 */
public interface WebViewManager {
    void setContainer(FrameLayout container);

    Optional<PortalWebView> findMainWebView();

    /**
     * webViewId is the value getWebViewId gives, which the page also uses as its window id.
     */
    Optional<PortalWebView> findWebViewById(int webViewId);

    void removeWebView(PortalWebView webView);

    void removeWebViewById(int webViewId);

    Optional<PortalWebView> getTopWebView();

    void activateWebView(PortalWebView webView);

    void enableJavaScriptForMain();

    Optional<KeyHandler> getTopInputHandler();

    void focusTopWebView();

    void pauseAllWebViews();

    void clearWebViews();

    PortalWebView createBlankWebView(Context context);

    /**
     * Returns an Optional, because a URL may yield no view. createWebViewForUri returns the view
     * directly.
     */
    Optional<PortalWebView> createWebViewForUrl(Context context, String url);

    PortalWebView createWebViewForUri(Context context, URI uri);

    /**
     * The window list reports ids in this order.
     */
    List<PortalWebView> getWebViews();

    void pauseTopWebView();

    void resetAllInputHandlers();

    void showWebViewById(int webViewId);

    void hideWebViewById(int webViewId);

    ManagerCallback getCallback();

    void setCallback(ManagerCallback callback);

    /** Shows the soft keyboard for the page on top. */
    void openKeyboard();

    /** The web view that gets the remote's keys: the one on top. */
    Optional<PortalWebView> getWebView();

    /** Sends OK to the page on top. */
    void sendOk();
}
