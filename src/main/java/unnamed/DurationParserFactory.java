/*
 * Stateless Dagger factory shared as one instance; each get() returns a new DurationParser.
 */
package unnamed;

import dagger.internal.Factory;

public final class DurationParserFactory implements Factory {
    private static final DurationParserFactory INSTANCE = new DurationParserFactory();

    public static DurationParserFactory getInstance() {
        return INSTANCE;
    }

    @Override // unnamed.Factory
    public final Object get() {
        return new DurationParser();
    }
}
