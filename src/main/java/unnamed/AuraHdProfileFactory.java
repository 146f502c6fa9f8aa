/*
 * Singleton factory whose get() creates a new profile each time, so callers do not share profile
 * instances.
 */
package unnamed;

import dagger.internal.Factory;

public final class AuraHdProfileFactory implements Factory {

    private final static AuraHdProfileFactory instance = new AuraHdProfileFactory();

    public static AuraHdProfileFactory getInstance() {

        return instance;
    }

    @Override
    public final Object get() {

        return new AuraHdProfile();
    }
}
