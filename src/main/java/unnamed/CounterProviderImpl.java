package unnamed;

/**
 * Source that always emits a single DefaultCounterValues.
 */
public final class CounterProviderImpl implements Source {
    @Override
    public final ValueStream<Source.Token> load() {
        return ValueStream.of(new DefaultCounterValues());
    }
}
