/*
 * Static helpers that set the settings, config, database and portal dependencies on a profile list
 * provider. Each one assigns the given object straight to the matching field, replacing any
 * earlier value, and stores null as given.
 */
package unnamed;

import com.telvovia.stbemu.gui.menu.ProfileListActionProvider;

public final class ProfileListActionProviderInjector {
    public static void injectSettings(ProfileListActionProvider profileListActionProvider, SettingsStore settings) {
        profileListActionProvider.settings = settings;
    }

    public static void injectConfig(ProfileListActionProvider profileListActionProvider, SettingsManager config) {
        profileListActionProvider.config = config;
    }

    public static void injectDatabaseManager(ProfileListActionProvider profileListActionProvider, EntityStore databaseManager) {
        profileListActionProvider.databaseManager = databaseManager;
    }

    public static void injectPortalManager(ProfileListActionProvider profileListActionProvider, ActivityHook portalManager) {
        profileListActionProvider.portalManager = portalManager;
    }
}
