package unnamed;

/**
 * The app-wide objects that the portal component takes from the application's graph.
 */
public interface AppComponent {
    HelperLookup getHelperLookup();

    SettingsManager getEpgProvider();

    SettingsStore getSettingsStore();

    ActivityHook getKernel();

    WifiNetworkInfo getNetworkInfo();

    TextReader getChannel();

    IntentHandler getDelegate();

    ViewHost getGate();

    DataSource getInvoker();

    Hasher getEmitter();

    DurationParserContract getFetcher();

    LicenseManager getNavigator();

    UpnpServiceHost getJournal();

    ActivityRouter getProvider();

    Source getScanner();

    EntityStore getCookieDao();
}
