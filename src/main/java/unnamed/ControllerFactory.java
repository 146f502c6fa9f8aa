package unnamed;

/**
 * Makes a new RemoteControlController on each call, taking fresh values from both providers.
 */
public final class ControllerFactory implements cvn {
    private final dgc<ProfileFactory> profileFactoryProvider;
    private final dgc<KeymapStore> keymapStoreProvider;

    public ControllerFactory(dgc<ProfileFactory> profileFactoryProvider, dgc<KeymapStore> keymapStoreProvider) {
        this.profileFactoryProvider = profileFactoryProvider;
        this.keymapStoreProvider = keymapStoreProvider;
    }

    @Override
    public final Object a() {
        return new RemoteControlController(this.profileFactoryProvider.a(), this.keymapStoreProvider.a());
    }
}
