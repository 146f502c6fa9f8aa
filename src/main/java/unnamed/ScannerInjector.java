package unnamed;

/**
 * Sets the scan source from outside, because the field is protected.
 */
public final class ScannerInjector {

    /**
     * Injects a {@code ChannelScan} into a {@code ChannelScanBridge} object.
     *
     * @param channelScanBridge the channel scan bridge
     * @param scanner the scanner to inject
     */
    public static void injectScanner(ChannelScanBridge channelScanBridge, ChannelScan scanner) {
        channelScanBridge.scanService = scanner;
    }
}
