/*
 * Singleton factory; each get() builds a new profile, so profile instances are not shared between
 * callers.
 */
package unnamed;

import dagger.internal.Factory;

public final class Mag200ProfileFactory implements Factory {

    private final static Mag200ProfileFactory instance = new Mag200ProfileFactory();

    public static Mag200ProfileFactory getInstance() {

        return instance;
    }

    @Override
    public final Object get() {

        return new Mag200Profile();
    }
}
