package unnamed;

/**
 * Fixed metrics: width 1, height 0, depth 0; no setter changes them.
 */
public final class DefaultCounterValues implements Source.Metrics {
    private int primary = 1;
    private int secondary = 0;
    private int tertiary = 0;

    DefaultCounterValues() {
    }

    @Override
    public final int getWidth() {
        return this.primary;
    }

    @Override
    public final int getHeight() {
        return this.secondary;
    }

    @Override
    public final int getDepth() {
        return this.tertiary;
    }
}
