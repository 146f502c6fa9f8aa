package unnamed;

/**
 * The app-wide objects that the portal component takes from the application's graph.
 */
public interface AppComponent {
    HelperLookup getHelperLookup();

    SettingsManager getAppSettings();

    /**
     * In the app's graph this is read from the settings manager on each call.
     */
    SettingsStore getSettingsStore();

    ActivityHook getActivityHook();

    WifiNetworkInfo getNetworkInfo();

    TextReader getTextReader();

    IntentHandler getIntentHandler();

    ViewHost getViewHost();

    DataSource getDataSource();

    Hasher getHasher();

    DurationParserContract getDurationParser();

    PlaybackState getPlaybackState();

    UpnpServiceHost getUpnpServiceHost();

    /**
     * In the app's graph this comes from the main screen's component.
     */
    PlayerSwitcher getPlayerSwitcher();

    ChannelScan getChannelScan();

    EntityStore getEntityStore();
}
