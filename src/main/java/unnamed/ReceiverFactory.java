package unnamed;

/**
 * Singleton factory; each call to a() gives a new MediaMountReceiver.
 */
public final class ReceiverFactory implements cvn {
    private static final ReceiverFactory instance = new ReceiverFactory();

    @Override
    public final Object a() {
        return new MediaMountReceiver();
    }

    public static ReceiverFactory getInstance() {
        return instance;
    }
}
