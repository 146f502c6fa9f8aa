package unnamed;

/**
 * Setters for the injected fields of MainMenuItemListener, one per field.
 */
public final class MainMenuInjector {
   public static void setSettings(MainMenuItemListener listener, SettingsManager settings) {
      listener.settings = settings;
   }

   public static void setKeyHandler(MainMenuItemListener listener, PlayerSwitcher keyHandler) {
      listener.keyHandler = keyHandler;
   }

   public static void setDisplaySettings(MainMenuItemListener listener, SettingsStore displaySettings) {
      listener.displaySettings = displaySettings;
   }

   public static void setRemoteInput(MainMenuItemListener listener, EntityStore remoteInput) {
      listener.remoteInput = remoteInput;
   }

   public static void setRemoteControl(MainMenuItemListener listener, WebViewManager remoteControl) {
      listener.remoteControl = remoteControl;
   }
}
