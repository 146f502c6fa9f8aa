package unnamed;

import dagger.internal.Factory;

/**
 * Stateless singleton that builds a new PlaybackInfo on each get() call.
 */
public final class PlaybackInfoFactory implements Factory {
    private static final PlaybackInfoFactory INSTANCE = new PlaybackInfoFactory();

    public static PlaybackInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new PlaybackInfo();
    }
}
