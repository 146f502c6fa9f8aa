package unnamed;

import android.view.ViewGroup;
import android.webkit.WebSettings;

/**
 * A portal web view as the manager, the players and the page bridges use it.
 */
public interface PortalWebView extends BridgeHost {
    void setWebViewId(int id);

    KeyHandler getInputHandler();

    void sendButton(String button);

    void showKeyboard(boolean force);

    void reloadCache();

    void onPause();

    void clearCache();

    /**
     * getSettings down to destroy, and onPause above, match the signatures of
     * android.webkit.WebView's and View's own methods, which a WebView subclass inherits.
     */
    WebSettings getSettings();

    ViewGroup.LayoutParams getLayoutParams();

    void setVisibility(int visibility);

    void bringToFront();

    boolean requestFocus();

    void forceLayout();

    void invalidate();

    void destroy();

    /** The device model that the page sees. */
    NavigationHost getFirmwareObject();

    /** Runs a page event's script. */
    void loadString(String script);

    void fireEventSafely(String event);

    android.net.Uri getBaseUri();

    void setProxyEnabled(boolean enabled);

    void setProxy(String address, int port);

    void setProxyWithExcludes(String address, int port, String exclude);

    void setChromaKey(int key, int mask);

    /**
     * Returns the key only; the mask given to setChromaKey has no getter here.
     */
    int getChromaKey();

    void setAlphaColor(int alpha);

    void setEnableChromaKey(boolean state);

    void postUrl(String url, byte[] data);
}
