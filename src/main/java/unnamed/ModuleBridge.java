/*
 * Adds no members and only passes the view to CapabilityBridgeBase.
 */
package unnamed;

public class ModuleBridge extends CapabilityBridgeBase {

    public ModuleBridge(PortalWebView webView) {
        super(webView);
    }
}
