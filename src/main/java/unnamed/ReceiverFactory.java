package unnamed;

import dagger.internal.Factory;

/**
 * Singleton factory; each call to get() gives a new MediaMountReceiver.
 */
public final class ReceiverFactory implements Factory {
    private static final ReceiverFactory instance = new ReceiverFactory();

    @Override
    public final Object get() {
        return new MediaMountReceiver();
    }

    public static ReceiverFactory getInstance() {
        return instance;
    }
}
