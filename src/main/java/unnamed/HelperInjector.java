/*
 * Static setters that place each collaborator into the matching protected field of a BaseBridge,
 * which they can reach because they share its package. Each call only assigns, so a later call
 * replaces the earlier value and null is accepted. A bridge method that uses a field works only
 * after that field's setter has run.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class HelperInjector {
    /**
     * BaseBridge has no getter for networkInfo; subclasses read the field itself.
     */
    public static void injectNetworkInfo(BaseBridge target, WifiNetworkInfo networkInfo) {
        target.networkInfo = networkInfo;
    }

    public static void injectTextReader(BaseBridge target, TextReader textReader) {
        target.textReader = textReader;
    }

    public static void injectIntentHandler(BaseBridge target, IntentHandler intentHandler) {
        target.intentHandler = intentHandler;
    }

    public static void injectHasher(BaseBridge target, Hasher hasher) {
        target.hasher = hasher;
    }

    public static void injectDurationParser(BaseBridge target, DurationParserContract durationParser) {
        target.durationParser = durationParser;
    }

    public static void injectViewHost(BaseBridge target, ViewHost viewHost) {
        target.viewHost = viewHost;
    }

    /**
     * Read back by BaseBridge.getCacheStore.
     */
    public static void injectCacheStore(BaseBridge target, CacheStore cacheStore) {
        target.cacheStore = cacheStore;
    }

    public static void injectDataSource(BaseBridge target, DataSource dataSource) {
        target.dataSource = dataSource;
    }

    public static void injectUpnpServiceHost(BaseBridge target, UpnpServiceHost upnpServiceHost) {
        target.upnpServiceHost = upnpServiceHost;
    }

    public static void injectActivityHook(BaseBridge target, ActivityHook activityHook) {
        target.activityHook = activityHook;
    }

    public static void injectScheduler(BaseBridge target, Scheduler scheduler) {
        target.scheduler = scheduler;
    }

    /**
     * CapabilityBridgeBase's store getters cast this value to CapabilityHost, so it must implement
     * that type for bridges of that kind.
     */
    public static void injectNavigator(BaseBridge target, Navigator navigator) {
        target.navigator = navigator;
    }

    public static void injectPlaybackState(BaseBridge target, PlaybackState playbackState) {
        target.playbackState = playbackState;
    }

    public static void injectSettingsManager(BaseBridge target, SettingsManager settingsManager) {
        target.settingsManager = settingsManager;
    }

    /**
     * Separate from getPlayer, which reads the host's driver instead.
     */
    public static void injectPlayerContext(BaseBridge target, PlayerContext playerContext) {
        target.playerContext = playerContext;
    }

    /**
     * Read back by BaseBridge.getVolumeControl.
     */
    public static void injectVolumeControl(BaseBridge target, VolumeControl volumeControl) {
        target.volumeControl = volumeControl;
    }
}
