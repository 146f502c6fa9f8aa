/*
 * Adds no members and only passes the view to CapabilityBridgeBase.
 */
package unnamed;

public class MiscBridge extends CapabilityBridgeBase {

    public MiscBridge(PortalWebView view) {
        super(view);
    }
}
