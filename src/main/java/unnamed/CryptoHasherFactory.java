/*
 * Stateless Dagger factory shared as one instance; each get() returns a new CryptoHasher.
 */
package unnamed;

import dagger.internal.Factory;

public final class CryptoHasherFactory implements Factory {
    private static final CryptoHasherFactory INSTANCE = new CryptoHasherFactory();

    public static CryptoHasherFactory getInstance() {
        return INSTANCE;
    }

    @Override // unnamed.Factory
    public final Object get() {
        return new CryptoHasher();
    }
}
