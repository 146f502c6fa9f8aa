package unnamed;

public class SecondaryBridgeA extends CapabilityBridgeBase {
    public SecondaryBridgeA(WebView2 host) {
        super(host);
    }
}
