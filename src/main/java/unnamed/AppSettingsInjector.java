package unnamed;

import com.telvovia.stbemu.activities.AppSettings;

public final class AppSettingsInjector {
    /**
     * Injects {@link AppSettings} dependencies
     *
     * @param target The {@link AppSettings} instance
     * @param root   The {@link SettingsManager} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final AppSettings target, final SettingsManager root) {
        target.settings = root;
    }
}
