package unnamed;

/**
 * Stateless singleton that builds a new PlaybackInfo on each a() call.
 */
public final class PlaybackInfoFactory implements cvn {
    private static final PlaybackInfoFactory INSTANCE = new PlaybackInfoFactory();

    public static PlaybackInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object a() {
        return new PlaybackInfo();
    }
}
