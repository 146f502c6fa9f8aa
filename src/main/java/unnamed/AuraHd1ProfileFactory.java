/*
 * Singleton factory whose get() returns a new profile on each call, so no two callers share a
 * profile.
 */
package unnamed;

import dagger.internal.Factory;

public final class AuraHd1ProfileFactory implements Factory {

    private final static AuraHd1ProfileFactory instance = new AuraHd1ProfileFactory();

    public static AuraHd1ProfileFactory getInstance() {

        return instance;
    }

    @Override
    public final Object get() {

        return new AuraHd1Profile();
    }
}
