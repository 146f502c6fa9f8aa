package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new RemoteControlController on each call, taking fresh values from both providers.
 */
public final class ControllerFactory implements Factory {
    private final Provider<ProfileFactory> profileFactoryProvider;
    private final Provider<KeymapStore> keymapStoreProvider;

    public ControllerFactory(Provider<ProfileFactory> profileFactoryProvider, Provider<KeymapStore> keymapStoreProvider) {
        this.profileFactoryProvider = profileFactoryProvider;
        this.keymapStoreProvider = keymapStoreProvider;
    }

    @Override
    public final Object get() {
        return new RemoteControlController(this.profileFactoryProvider.get(), this.keymapStoreProvider.get());
    }
}
