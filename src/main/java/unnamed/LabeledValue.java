package unnamed;

public final class LabeledValue {
    public final String label;

    public final ValueHolder payload;

    public LabeledValue(String label, ValueHolder payload) {
        this.label = label;
        this.payload = payload;
    }
}
