/*
 * Answers the page's window and screen size queries from the StbModel's width and height, and
 * applies resizeTo and moveTo to the host on the main thread.
 */
package unnamed;

import timber.log.Timber;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

public final class WindowBridge extends BaseBridge {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WindowBridge(PortalWebView browser) {
        super(browser);

        // getStbModel casts the host's firmware, and the model is refreshed here once before any
        // getter reads its fields.
        getStbModel().refresh();

        DisplayMetrics metrics = new DisplayMetrics();

        MessageUtil.windowManager(browser.getContext())
                .getDefaultDisplay().getMetrics(metrics);
    }

    @JavascriptInterface
    public final int GETTER_width() {
            // All width and height getters read the model's current fields, so the outer, inner
            // and available sizes all equal the screen size.
            return getStbModel().width;
    }

    @JavascriptInterface
    public final int GETTER_height() {
            return getStbModel().height;
    }

    @JavascriptInterface
    public final int GETTER_availWidth() {
            return getStbModel().width;
    }

    @JavascriptInterface
    public final int GETTER_availHeight() {
            return getStbModel().height;
    }

    @JavascriptInterface
    public final int GETTER_innerWidth() {
            return getStbModel().width;
    }

    @JavascriptInterface
    public final int GETTER_innerHeight() {
            return getStbModel().height;
    }

    @JavascriptInterface
    public final int GETTER_colorDepth() {
            // A fixed depth that is not read from the model.
            return 32;
    }

    @JavascriptInterface
    public final int GETTER_outerWidth() {
        return getStbModel().width;
    }

    @JavascriptInterface
    public final int GETTER_outerHeight() {
        return getStbModel().height;
    }

    @JavascriptInterface
    public final int getHeight() {
        return getStbModel().height;
    }

    @JavascriptInterface
    public final int getWidth() {
        return getStbModel().width;
    }

    @JavascriptInterface
    public final void resizeTo(final int width, final int height) {
        // Only a zero size is refused; negative values are passed on.
        if (0 == width || 0 == height) {
            Timber.d(String.format("window.resizeTo(%s, %s) is forbidden", width, height));
        } else {
            // JavaScript interface calls arrive on a background thread, so the view change is
            // posted to the main looper, and resizeTo returns before it happens.
            mainHandler.post(() -> resizeWindow(width, height));
        }
    }

    private void resizeWindow(int width, int height) {
        host.setScroll(width, height);

        Thread.yield();
    }


    @JavascriptInterface
    public final void moveTo(final int x, final int y) {
        // Posted to the main thread like resizeTo, with no check on the offsets.
        mainHandler.post(() -> moveWindow(x, y));
    }

    private void moveWindow(int x, int y) {
        host.setOffset(x, y);
        Thread.yield();
    }
}
