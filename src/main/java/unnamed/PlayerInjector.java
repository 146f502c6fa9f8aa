/*
 * Static setters that write the collaborators a BaseVideoPlayer uses directly into its protected
 * fields, which needs the same package; each call overwrites any earlier value.
 */
package unnamed;

import android.app.Activity;

public final class PlayerInjector {

    public static void injectSettings(BaseVideoPlayer instance, PlayerSettings playerSettings) {
        // Must be set before initSurface or open, since both read the settings.
        instance.playerSettings = playerSettings;
    }

    public static void injectActivity(BaseVideoPlayer instance, Activity activity) {
        instance.activity = activity;
    }

    public static void injectTrackSource(BaseVideoPlayer instance, ChannelCallback trackSource) {
        instance.trackSource = trackSource;
    }

    public static void injectSessionState(BaseVideoPlayer instance, SessionControl sessionState) {
        instance.sessionState = sessionState;
    }

    public static void injectWebViewManager(BaseVideoPlayer instance, WebViewManager webViewManager) {
        instance.webViewManager = webViewManager;
    }
}
