package unnamed;

/**
 * Declares no methods or fields; construction only hands the host to the base.
 */
public class SecondaryBridgeC extends CapabilityBridgeBase {
    public SecondaryBridgeC(PortalWebView host) {
        super(host);
    }
}
