package unnamed;

/**
 * The page's stores of values, as the device model gives them to its script objects.
 */
public interface CapabilityHost {
    Capability systemStore();

    Capability settingsStore();

    Capability environmentStore();

    Capability portalStore();

    /**
     * The store behind the page's local storage object.
     */
    Capability localStorage();

    Capability firmwareStore();

    Capability windowsStore();
}
