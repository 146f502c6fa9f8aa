package unnamed;

/**
 * Empty bridge subclass whose constructor simply forwards its host to the base.
 */
public class SecondaryBridgeD extends CapabilityBridgeBase {
    public SecondaryBridgeD(PortalWebView host) {
        super(host);
    }
}
