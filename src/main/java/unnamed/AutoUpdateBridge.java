package unnamed;

import android.webkit.JavascriptInterface;

public class AutoUpdateBridge extends UpdateCheckBridge {
    public AutoUpdateBridge(WebView2 host) {
        super(host);
    }

    @JavascriptInterface
    public void setAutoUpdateInitAttr(String str) {
        logStubCall(str);
    }
}
