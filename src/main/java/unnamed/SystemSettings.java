package unnamed;

/**
 * What a device model reads and keeps for the active profile: the profile, and the store its
 * portal data goes to.
 */
public final class SystemSettings {
    public final ProfileSettings device;
    public final EntityStore injector;

    public SystemSettings(ProfileSettings device) {
        this.device = device;
        // The store is taken once, here, from whichever EventBus instance is current at
        // construction.
        this.injector = EventBus.instance.getEntityStore();
    }
}
