package unnamed;

import dagger.internal.Factory;

/**
 * Provides each activity's playlist.
 */
public final class ChannelModule {
    private ChannelModule() {
    }

    public static Factory<ChannelCallbackImpl> create() {
        // Every get() builds a new playlist, so instances are never shared.
        return ChannelCallbackImpl::new;
    }
}
