package unnamed;

import com.annimon.stream.function.Function;

/**
 * A function from one value to another, for the optional values that the services map.
 */
public interface ValueMapper<T, R> extends Function<T, R> {
}
