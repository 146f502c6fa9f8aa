package unnamed;

import timber.log.Timber;
import android.webkit.JavascriptInterface;

public final class XhrBridge extends BaseBridge {
    /**
     * Static, so one call turns channel blocking off for every bridge, and nothing here turns it
     * back on.
     */
    private static boolean blockChannels = true;
    /**
     * Built once when the class loads, from the raw resource, with the javascript: scheme in
     * front.
     */
    private static final String injectedScript = "javascript: " + ActionRouter.resolve(R.raw.injectedjs2);
    private static boolean convertAjaxXmlResponse = true;

    static void disableBlockChannels() {
        blockChannels = false;
    }

    @JavascriptInterface
    public final boolean doBlockChannels() {
        return blockChannels;
    }

    static void setConvertAjaxXmlResponse(boolean enabled) {
        convertAjaxXmlResponse = enabled;
    }

    @JavascriptInterface
    public final boolean convertAjaxXmlResponse() {
        return convertAjaxXmlResponse;
    }

    public XhrBridge(PortalWebView webView) {
        super(webView);
    }

    /**
     * Page code gets null when the request can't be built, for instance when the host isn't an
     * EmulatorWebView.
     */
    @JavascriptInterface
    public final XhrRequest createRequest(String channelName, String referrer) {
        try {
            return new XhrRequest((EmulatorWebView) host, channelName, referrer);
        } catch (Exception e) {
            Timber.d(e);
            return null;
        }
    }

    static String getInjectedScript() {
        return injectedScript;
    }
}
