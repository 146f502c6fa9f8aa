package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

/**
 * Each call to get() builds a new manager; the settings provider is wrapped so the manager reads
 * settings lazily and through a cache.
 */
public final class WebViewManagerFactory implements Factory
{
    private final Provider<Context> contextProvider;
    private final Provider<SettingsManager> settingsProvider;

    public WebViewManagerFactory(final Provider<Context> contextProvider, final Provider<SettingsManager> settingsProvider)
    {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get()
    {
        // Context is resolved now, while settings are only fetched when a view is created.
        return new WebViewManagerImpl(contextProvider.get(), DoubleCheck.lazy(settingsProvider));
    }
}
