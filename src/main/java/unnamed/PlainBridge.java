/*
 * Adds nothing to CapabilityBridgeBase beyond passing the host view to its constructor.
 */
package unnamed;

public class PlainBridge extends CapabilityBridgeBase {
    public PlainBridge(PortalWebView host) {
        super(host);
    }
}
