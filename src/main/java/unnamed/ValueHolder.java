package unnamed;

import com.annimon.stream.function.Supplier;

/**
 * Contains a value.
 * It is designed not to allow the value to be publicly modified.
 *
 * @param <V> Type of value.
 */
public final class ValueHolder<V> {
    /**
     * If not null, it will be preferably called
     * on getValue() to obtain actual value.
     */
    private Supplier<V> supplier = null;

    private V value = null;

    public ValueHolder(V value) {
        this.value = value;
    }

    /**
     * Leaves value null; getValue() then always delegates to the supplier.
     */
    public ValueHolder(Supplier<V> supplier) {
        this.supplier = supplier;
    }

    /**
     * A supplier takes precedence and is invoked on every call, so its result is never cached.
     */
    public final V getValue() {
        if (supplier == null) {
            return value;
        }

        return supplier.get();
    }
}
