/*
 * Answers system and network queries from the page. The update URL comes from settings, and the
 * DHCP gateway and DNS servers are turned into text by NetUtils.intToIp. PPPoE and the remaining
 * calls give fixed values or are only logged.
 */
package unnamed;

import android.net.DhcpInfo;
import android.webkit.JavascriptInterface;

public class SystemBridge extends StbJsBridge {

    public SystemBridge(PortalWebView webView) {
        super(webView);
    }

    @JavascriptInterface
    public void EnableVKButton(boolean enable) {
        logStubCall(enable);
    }

    @JavascriptInterface
    public String GetDefaultUpdateUrl() {
        // Throws ClassCastException if the stored "update_url" value is not a String.
        return (String) getSettings().get("update_url");
    }

    /* Network stuff */
    @JavascriptInterface
    public String GetNetworkGateways() {
        return NetUtils.intToIp(networkInfo.getDhcpInfo().gateway);
    }

    @JavascriptInterface
    public String GetNetworkNameServers() {
        DhcpInfo info = networkInfo.getDhcpInfo();
        // Always two entries joined by \r\n, dns1 first.
        return String.format("%s\r\n%s", NetUtils.intToIp(info.dns1), NetUtils.intToIp(info.dns2));
    }

    @JavascriptInterface
    public String GetPppoeIp() {
        String result = "";
        return traceStub(result);
    }

    @JavascriptInterface
    public boolean GetPppoeLinkStatus() {
        return false;
    }

    /* Other */
    @JavascriptInterface
    public void CloseWebWindow() {
        logStubCall();
    }
}
