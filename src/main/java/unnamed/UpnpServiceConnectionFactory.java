/*
 * Stateless Dagger factory; each get() returns a new UpnpServiceConnection, so separate calls
 * share no bound-service state.
 */
package unnamed;

import dagger.internal.Factory;

public final class UpnpServiceConnectionFactory implements Factory {
    private static final UpnpServiceConnectionFactory INSTANCE = new UpnpServiceConnectionFactory();

    public static UpnpServiceConnectionFactory getInstance() {
        return INSTANCE;
    }

    @Override // unnamed.Factory
    public final Object get() {
        return new UpnpServiceConnection();
    }
}
