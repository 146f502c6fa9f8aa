package unnamed;

public final class UpdateManagerFactory implements cvn {

    private final dgc<UpdatesApi> apiProvider;
    private final dgc<EntityStore> databaseProvider;
    private final dgc<SettingsStore> settingsProvider;
    private final dgc<AppSettings3> appSettingsProvider;

    public UpdateManagerFactory(dgc<UpdatesApi> apiProvider, dgc<EntityStore> databaseProvider, dgc<SettingsStore> settingsProvider, dgc<AppSettings3> appSettingsProvider) {
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public final Object a() {
        dgc<UpdatesApi> provider = this.apiProvider;
        dgc<EntityStore> provider2 = this.databaseProvider;
        dgc<SettingsStore> provider3 = this.settingsProvider;
        dgc<AppSettings3> provider4 = this.appSettingsProvider;
        return new UpdateManager(provider.a(), provider2.a(), provider3.a(), provider4.a());
    }
}
