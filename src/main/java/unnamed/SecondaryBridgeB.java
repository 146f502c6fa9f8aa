package unnamed;

public class SecondaryBridgeB extends CapabilityBridgeBase {
    public SecondaryBridgeB(WebView2 host) {
        super(host);
    }
}
