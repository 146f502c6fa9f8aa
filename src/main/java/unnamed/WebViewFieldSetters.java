/*
 * Static helpers that inject dependencies into an EmulatorWebView by assigning its package-visible
 * fields directly: firmware object, display config, preferences, player context and settings
 * manager. Each call overwrites the previous value. setSettings must run before a
 * WebViewInterceptClient is built for the view, because that constructor reads preferences.
 */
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

    public static void setPlayerContext(EmulatorWebView browserView, PlayerSwitcher playerContext) {
        browserView.playerContext = playerContext;
    }

    public static void setSettingsManager(EmulatorWebView browserView, SettingsManager settingsManager) {
        browserView.settingsManager = settingsManager;
    }

}
