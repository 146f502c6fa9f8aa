package unnamed;

/**
 * What a device model reads and keeps for the active profile: the profile, and the store its
 * portal data goes to.
 */
public final class SystemSettings {
    public final AppSettings2 device;
    public final EntityStore injector;

    public SystemSettings(AppSettings2 device) {
        this.device = device;
        this.injector = EventBus.instance.getEntityStore();
    }
}
