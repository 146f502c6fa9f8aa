/*
 * Builds a ProfileSettingsManager on each get() call from a Context and an EntityStore, both taken
 * from the providers given at construction.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class ProfileSettingsManagerFactory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<EntityStore> storeProvider;

    public ProfileSettingsManagerFactory(Provider<Context> contextProvider,
                                         Provider<EntityStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried anew on every call.
        return new ProfileSettingsManager(contextProvider.get(), storeProvider.get());
    }

}
