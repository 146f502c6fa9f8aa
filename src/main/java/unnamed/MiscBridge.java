package unnamed;

/**
 * Adds nothing beyond the base bridge.
 */
public class MiscBridge extends CapabilityBridgeBase {

    public MiscBridge(WebView2 view) {
        super(view);
    }
}
