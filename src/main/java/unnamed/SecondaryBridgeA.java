package unnamed;

/**
 * Bridge with no members of its own; it only passes its host upward.
 */
public class SecondaryBridgeA extends CapabilityBridgeBase {
    public SecondaryBridgeA(PortalWebView host) {
        super(host);
    }
}
