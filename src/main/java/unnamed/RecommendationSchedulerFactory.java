package unnamed;

import android.content.Context;

/**
 * Builds a new RecommendationScheduler on each call to a(), reading the context and settings from
 * their providers at that moment.
 */
public final class RecommendationSchedulerFactory implements cvn {
    private final dgc<Context> contextProvider;
    private final dgc<SettingsStore> settingsProvider;

    public RecommendationSchedulerFactory(final dgc<Context> contextProvider, final dgc<SettingsStore> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object a() {
        return new RecommendationScheduler(
                this.contextProvider.a(),
                this.settingsProvider.a()
        );
    }
}
