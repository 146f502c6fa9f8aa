package unnamed;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.activities.MainActivity;

public final class MainActivityInjector {
    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link PlayerSwitcher} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final PlayerSwitcher root) {
        target.playerManager = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link SettingsStore} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final SettingsStore root) {
        target.settingsStore = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link SettingsManager} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final SettingsManager root) {
        target.settings = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link EntityStore} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final EntityStore root) {
        target.database = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link WebViewManager} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final WebViewManager root) {
        target.webViewManager = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link LifecycleHook} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final LifecycleHook root) {
        target.remoteControl = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link UpdateScheduler} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final UpdateScheduler root) {
        target.updateManager = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link ActivityHook} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final ActivityHook root) {
        target.launcher = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link DataSource} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final DataSource root) {
        target.mediaReceiver = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link UpnpServiceHost} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final UpnpServiceHost root) {
        target.upnpServiceConnection = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link ViewHost} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final ViewHost root) {
        target.viewManager = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link Dialogs} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final Dialogs root) {
        target.settingsNavigator = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link PlaybackState} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final PlaybackState root) {
        target.playbackState = root;
    }

    /**
     * Injects {@link MainActivity} dependencies
     *
     * @param target The {@link MainActivity} instance
     * @param root   The {@link App} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final MainActivity target, final App root) {
        target.app = root;
    }
}
