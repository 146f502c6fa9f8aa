/*
 * Exposes the app's local storage object to page script under the Web Storage method names,
 * forwarding each call to getLocalStorage().
 */
package unnamed;

import com.annimon.stream.Stream;
import android.webkit.JavascriptInterface;

public class LocalStorageBridge extends CapabilityBridgeBase {
    public LocalStorageBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public void clear() {
        getLocalStorage().clear();
    }

    @JavascriptInterface
    public String key(int i) {
        return Stream.of(getLocalStorage().getKeys()).skip(i).findFirst().orElse("");
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        getLocalStorage().setItem(key, value);
    }

    @JavascriptInterface
    public void removeItem(String key) {
        getLocalStorage().removeItem(key);
    }

    @JavascriptInterface
    public String getItem(String key) {
        return getLocalStorage().getItem(key);
    }
}
