/*
 * Dependency-injection factory that builds an UpdateManager from four providers, fetching each
 * dependency at the moment get is called.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateManagerFactory implements Factory {

    private final Provider<UpdatesApi> apiProvider;
    private final Provider<EntityStore> databaseProvider;
    private final Provider<SettingsStore> settingsProvider;
    private final Provider<SettingsManager> appSettingsProvider;

    public UpdateManagerFactory(Provider<UpdatesApi> apiProvider, Provider<EntityStore> databaseProvider, Provider<SettingsStore> settingsProvider, Provider<SettingsManager> appSettingsProvider) {
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    /**
     * Each call creates a new UpdateManager, so its constructor's storage-path setup and
     * leftover-APK deletion run again.
     */
    @Override
    public final Object get() {
        Provider<UpdatesApi> provider = this.apiProvider;
        Provider<EntityStore> provider2 = this.databaseProvider;
        Provider<SettingsStore> provider3 = this.settingsProvider;
        Provider<SettingsManager> provider4 = this.appSettingsProvider;
        return new UpdateManager(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }
}
