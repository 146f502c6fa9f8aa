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
}
