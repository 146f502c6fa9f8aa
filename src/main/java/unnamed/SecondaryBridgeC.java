package unnamed;

public class SecondaryBridgeC extends CapabilityBridgeBase {
    public SecondaryBridgeC(WebView2 host) {
        super(host);
    }
}
