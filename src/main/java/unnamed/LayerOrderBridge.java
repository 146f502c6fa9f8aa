/*
 * Lets page script reorder the overlay and the video container and tell the player whether it is
 * visible. moveUp and moveTop bring the overlay forward and report visible. moveDown and
 * moveBottom bring the video container forward and report hidden. Each move posts its work to the
 * main looper and returns true at once, and the getters and opacity setter only trace or log.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

public class LayerOrderBridge extends CapabilityBridgeBase {
    /**
     * Bound to the main looper because JavascriptInterface calls arrive on a background thread,
     * while views may only be changed on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LayerOrderBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public int GETTER_id() {
        return traceStub(0).intValue();
    }

    @JavascriptInterface
    public int GETTER_type() {
        return traceStub(2).intValue();
    }

    @JavascriptInterface
    public float GETTER_opacity() {
        return traceStub(1).intValue();
    }

    @JavascriptInterface
    public void SETTER_opacity(float v) {
        logStubCall(v);
    }

    @JavascriptInterface
    public boolean moveUp() {
        logStubCall();
        mainHandler.post(() -> raiseAndShow());
        // True is returned before the posted reordering has run, so it says nothing about the
        // outcome.
        return true;
    }

    private void raiseAndShow() {
        ((Dialogs) viewHost).getOverlayView().ifPresent(View::bringToFront);
        getPlayer().onVisibilityChanged(true);
    }

    @JavascriptInterface
    public boolean moveDown() {
        logStubCall();
        mainHandler.post(() -> lowerAndHide());
        return true;
    }

    private void lowerAndHide() {
        ((Dialogs) viewHost).getVideoContainer().ifPresent(View::bringToFront);
        getPlayer().onVisibilityChanged(false);
    }

    @JavascriptInterface
    public boolean moveTop() {
        logStubCall();
        mainHandler.post(() -> raiseToTopAndShow());
        return true;
    }

    private void raiseToTopAndShow() {
        ((Dialogs) viewHost).getOverlayView().ifPresent(View::bringToFront);
        getPlayer().onVisibilityChanged(true);
    }

    @JavascriptInterface
    public boolean moveBottom() {
        logStubCall();
        mainHandler.post(() -> lowerToBottomAndHide());
        return true;
    }

    private void lowerToBottomAndHide() {
        ((Dialogs) viewHost).getVideoContainer().ifPresent(View::bringToFront);
        getPlayer().onVisibilityChanged(false);
    }
}
