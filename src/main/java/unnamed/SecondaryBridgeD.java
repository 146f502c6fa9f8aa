package unnamed;

public class SecondaryBridgeD extends CapabilityBridgeBase {
    public SecondaryBridgeD(WebView2 host) {
        super(host);
    }
}
