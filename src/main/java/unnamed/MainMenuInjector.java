/*
 * Static setters that fill the five protected dependencies of MainMenuItemListener. Each call
 * assigns one field only. displaySettings is read inside the listener's constructor, right after
 * EventBus injection, so it must be in place by then.
 */
package unnamed;

public final class MainMenuInjector {
   public static void setSettings(MainMenuItemListener listener, SettingsManager settings) {
      listener.settings = settings;
   }

   public static void setPlayerSwitcher(MainMenuItemListener listener, PlayerSwitcher playerSwitcher) {
      listener.playerSwitcher = playerSwitcher;
   }

   public static void setDisplaySettings(MainMenuItemListener listener, SettingsStore displaySettings) {
      listener.displaySettings = displaySettings;
   }

   public static void setEntityStore(MainMenuItemListener listener, EntityStore entityStore) {
      listener.entityStore = entityStore;
   }

   public static void setWebViewManager(MainMenuItemListener listener, WebViewManager webViewManager) {
      listener.webViewManager = webViewManager;
   }
}
