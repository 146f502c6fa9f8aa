package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The web view that a page-script bridge drives: its page, history, scroll and scripts.
 */
public interface BridgeHost {
    /**
     * A bridge reaches the screen, the page and the player only through these methods.
     */
    Context getContext();

    Activity getActivity();

    int getWebViewId();

    String getUrl();

    String getTitle();

    void loadUrl(String url);

    void reload();

    void stopLoading();

    void goBack();

    void goForward();

    void setScroll(int width, int height);

    void setOffset(int x, int y);

    void evaluateScript(String script);

    /** The player that the page drives. */
    PlayerDriver getDriver();

    /** The device model that the page runs on. */
    NavigationHost getFirmware();

    /** The web views of the main screen. */
    WebViewManager getWebViewManager();
}
