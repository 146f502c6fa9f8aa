package unnamed;

public abstract class CapabilityBridgeBase extends BaseBridge {
    public CapabilityBridgeBase(BridgeHost host) {
        super(host);
    }

    protected final Capability getPrimary() {
        return ((CapabilityHost) this.manager).primary();
    }

    protected final Capability getSecondary() {
        return ((CapabilityHost) this.manager).secondary();
    }

    protected final Capability getTertiary() {
        return ((CapabilityHost) this.manager).tertiary();
    }

    protected final Capability getQuaternary() {
        return ((CapabilityHost) this.manager).quaternary();
    }

    protected final Capability getQuinary() {
        return ((CapabilityHost) this.manager).quinary();
    }

    protected final Capability getSenary() {
        return ((CapabilityHost) this.manager).senary();
    }

    protected final Capability getSeptenary() {
        return ((CapabilityHost) this.manager).septenary();
    }

    /** The box's preferences that the page's objects read and write (the "settings" store). */
    protected final Preferences getPreferences() {
        return new Preferences(getSecondary());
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
            return Boolean.parseBoolean(store.query(key));
        }

        public void setBoolean(String key, boolean value) {
            store.putString(key, String.valueOf(value));
        }
    }
}
