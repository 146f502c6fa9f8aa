/*
 * Dagger factory that creates a new WifiInfoProvider on each get(), using the Context the provider
 * returns at that call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class WifiInfoProviderFactory implements Factory {
    private final Provider<Context> contextProvider;

    public WifiInfoProviderFactory(Provider<Context> context) {
        contextProvider = context;
    }

    @Override // unnamed.Factory
    public final Object get() {
        return new WifiInfoProvider(contextProvider.get());
    }
}
