/*
 * Singleton factory; each get() call builds a fresh profile, so no two callers share a profile
 * instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class AuraHd9ProfileFactory implements Factory {

    private final static AuraHd9ProfileFactory instance = new AuraHd9ProfileFactory();

    public static AuraHd9ProfileFactory getInstance() {

        return instance;
    }

    @Override
    public final Object get() {

        return new AuraHd9Profile();
    }
}
