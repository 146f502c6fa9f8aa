package unnamed;

/**
 * Adds nothing beyond the base bridge.
 */
public class ModuleBridge extends CapabilityBridgeBase {

    public ModuleBridge(WebView2 webView) {
        super(webView);
    }
}
