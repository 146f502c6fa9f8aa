package unnamed;

import android.widget.FrameLayout;
import java.net.URI;
import android.content.Context;
import com.annimon.stream.Optional;
import java.util.List;

/**
 * Keeps the stack of web views that the portal page opens.
 */
public interface KeymapStore {
    void setContainer(FrameLayout container);

    Optional<WebView2> findMainWebView();

    Optional<WebView2> findWebViewById(int webViewId);

    void removeWebView(WebView2 webView);

    void removeWebViewById(int webViewId);

    Optional<WebView2> getTopWebView();

    void activateWebView(WebView2 webView);

    void enableJavaScriptForMain();

    Optional<KeyHandler> getTopInputHandler();

    void focusTopWebView();

    void pauseAllWebViews();

    void clearWebViews();

    WebView2 createBlankWebView(Context context);

    Optional<WebView2> createWebViewForUrl(Context context, String url);

    WebView2 createWebViewForUri(Context context, URI uri);

    List<WebView2> getWebViews();

    void pauseTopWebView();

    void resetAllInputHandlers();

    void showWebViewById(int webViewId);

    void hideWebViewById(int webViewId);

    ManagerCallback getCallback();

    void setCallback(ManagerCallback callback);

    /** Shows the soft keyboard for the page on top. */
    void openKeyboard();

    /** The web view that gets the remote's keys: the one on top. */
    Optional<WebView2> getWebView();

    /** Sends OK to the page on top. */
    void sendOk();
}
