/*
 * Static setters that assign RemoteKeyHandler's player switcher, entity store and web view manager
 * fields from outside it; each setter writes exactly one field of the given instance.
 */
package unnamed;

public final class RemoteKeyHandlerInjector {
    public static void setPlayerController(RemoteKeyHandler instance, PlayerSwitcher value) {
        instance.mediaController = value;
    }

    public static void setEntityStore(RemoteKeyHandler instance, EntityStore value) {
        instance.entityStore = value;
    }


    public static void setWebViewManager(RemoteKeyHandler instance, WebViewManager value) {instance.webViewManager = value;}
}
