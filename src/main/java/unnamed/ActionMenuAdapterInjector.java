/*
 * Static setter that places a SettingsManager into an ActionMenuAdapter's protected settings
 * field, reachable from the same package.
 */
package unnamed;

public final class ActionMenuAdapterInjector {
   public static void setSettings(ActionMenuAdapter adapter, SettingsManager settings) {
      adapter.settings = settings;
   }
}
