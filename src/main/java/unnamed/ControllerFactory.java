/*
 * Builds a new RemoteControlController on every get() call, taking one value from each of its two
 * providers at that moment rather than when the factory is constructed.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory {
    private final Provider<ProfileFactory> profileFactoryProvider;
    /**
     * Supplies the WebViewManager passed as the controller's second constructor argument.
     */
    private final Provider<WebViewManager> keymapStoreProvider;

    public ControllerFactory(Provider<ProfileFactory> profileFactoryProvider, Provider<WebViewManager> keymapStoreProvider) {
        this.profileFactoryProvider = profileFactoryProvider;
        this.keymapStoreProvider = keymapStoreProvider;
    }

    @Override
    public final Object get() {
        return new RemoteControlController(this.profileFactoryProvider.get(), this.keymapStoreProvider.get());
    }
}
