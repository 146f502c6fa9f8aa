package unnamed;

public final class WebViewFieldSetters {
    public static void setFirmwareObject(BrowserView browserView, NavigationHost firmware) {
        browserView.firmware = firmware;
    }

    public static void setSettingsStore(BrowserView browserView, Identified displayConfig) {
        browserView.displayConfig = displayConfig;
    }

    public static void setSettings(BrowserView browserView, AppSettings2 preferences) {
        browserView.preferences = preferences;
    }

    public static void setChannelList(BrowserView browserView, ActivityRouter stbContext) {
        browserView.stbContext = stbContext;
    }

    public static void setEpgProvider(BrowserView browserView, AppSettings3 epgProvider) {
        browserView.requestFactory = epgProvider;
    }

}
