/*
 * Adds typed access to the page's stores, each taken from the injected navigator cast to
 * CapabilityHost, and a Preferences view that reads and writes text and flags in the settings
 * store.
 */
package unnamed;

public abstract class CapabilityBridgeBase extends BaseBridge {
    public CapabilityBridgeBase(BridgeHost host) {
        super(host);
    }

    protected final Capability getSystemStore() {
        // navigator must be injected before any store getter runs; otherwise the call on it throws
        // NullPointerException, and a navigator that is not a CapabilityHost throws
        // ClassCastException.
        return ((CapabilityHost) this.navigator).systemStore();
    }

    protected final Capability getSettingsStore() {
        return ((CapabilityHost) this.navigator).settingsStore();
    }

    protected final Capability getEnvironmentStore() {
        return ((CapabilityHost) this.navigator).environmentStore();
    }

    protected final Capability getPortalStore() {
        return ((CapabilityHost) this.navigator).portalStore();
    }

    protected final Capability getLocalStorage() {
        return ((CapabilityHost) this.navigator).localStorage();
    }

    protected final Capability getFirmwareStore() {
        return ((CapabilityHost) this.navigator).firmwareStore();
    }

    protected final Capability getWindowsStore() {
        return ((CapabilityHost) this.navigator).windowsStore();
    }

    /** The box's preferences that the page's objects read and write (the "settings" store). */
    protected final Preferences getPreferences() {
        // A new wrapper on each call; it holds only the store, so any two wrappers see the same
        // values.
        return new Preferences(getSettingsStore());
    }

    /** Text and flag values of one of the page's stores; an absent text is "". */
    protected static final class Preferences {
        private final Capability store;

        Preferences(Capability store) {
            this.store = store;
        }

        public String getString(String key) {
            return store.query(key);
        }

        public void setString(String key, String value) {
            store.putString(key, value);
        }

        public boolean getBoolean(String key) {
            // True only when the stored text is "true" in any letter case; any other text gives
            // false.
            return Boolean.parseBoolean(store.query(key));
        }

        public void setBoolean(String key, boolean value) {
            // Writes "true" or "false", which getBoolean reads back.
            store.putString(key, String.valueOf(value));
        }
    }
}
