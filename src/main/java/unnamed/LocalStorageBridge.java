package unnamed;

import com.annimon.stream.Stream;
import android.webkit.JavascriptInterface;

public class LocalStorageBridge extends CapabilityBridgeBase {
    public LocalStorageBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public void clear() {
        getQuinary().clear();
    }

    @JavascriptInterface
    public String key(int i) {
        return Stream.of(getQuinary().getKeys()).skip(i).findFirst().orElse("");
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        getQuinary().setItem(key, value);
    }

    @JavascriptInterface
    public void removeItem(String key) {
        getQuinary().removeItem(key);
    }

    @JavascriptInterface
    public String getItem(String key) {
        return getQuinary().getItem(key);
    }
}
