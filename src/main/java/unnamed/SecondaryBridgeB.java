package unnamed;

/**
 * Adds nothing to its base class; the constructor just forwards the host view.
 */
public class SecondaryBridgeB extends CapabilityBridgeBase {
    public SecondaryBridgeB(PortalWebView host) {
        super(host);
    }
}
