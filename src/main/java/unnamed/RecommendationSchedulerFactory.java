package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

/**
 * Builds a new RecommendationScheduler on each call to get(), reading the context and settings from
 * their providers at that moment.
 */
public final class RecommendationSchedulerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SettingsStore> settingsProvider;

    public RecommendationSchedulerFactory(final Provider<Context> contextProvider, final Provider<SettingsStore> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new RecommendationScheduler(
                this.contextProvider.get(),
                this.settingsProvider.get()
        );
    }
}
