package unnamed;

public class PlainBridge extends CapabilityBridgeBase {
    public PlainBridge(WebView2 host) {
        super(host);
    }
}
