/*
 * Static helpers that set the database and settings dependencies on an aspect ratio provider by
 * assigning its fields directly, replacing any earlier value.
 */
package unnamed;

import com.telvovia.stbemu.gui.menu.AspectRatioActionProvider;

public final class AspectRatioActionProviderInjector {
    public static void injectDatabaseManager(AspectRatioActionProvider aspectRatioActionProvider, EntityStore databaseManager) {
        aspectRatioActionProvider.databaseManager = databaseManager;
    }

    public static void injectSettings(AspectRatioActionProvider aspectRatioActionProvider, SettingsStore settings) {
        aspectRatioActionProvider.settings = settings;
    }
}
