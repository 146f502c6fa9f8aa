package unnamed;

public final class WebViewFieldSetters {
    public static void setFirmwareObject(EmulatorWebView browserView, NavigationHost firmware) {
        browserView.firmware = firmware;
    }

    public static void setSettingsStore(EmulatorWebView browserView, Identified displayConfig) {
        browserView.displayConfig = displayConfig;
    }

    public static void setSettings(EmulatorWebView browserView, ProfileSettings preferences) {
        browserView.preferences = preferences;
    }

    public static void setChannelList(EmulatorWebView browserView, PlayerSwitcher stbContext) {
        browserView.stbContext = stbContext;
    }

    public static void setEpgProvider(EmulatorWebView browserView, SettingsManager epgProvider) {
        browserView.requestFactory = epgProvider;
    }

}
