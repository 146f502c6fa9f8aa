package unnamed;

import android.content.Context;

public final class ProfileSettingsManagerFactory implements InstanceFactory {

    private final ValueProvider<Context> contextProvider;
    private final ValueProvider<EntityStore> storeProvider;

    public ProfileSettingsManagerFactory(ValueProvider<Context> contextProvider,
                                         ValueProvider<EntityStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object create() {
        return new ProfileSettingsManager(contextProvider.get(), storeProvider.get());
    }

}
