/*
 * Resolves all four providers, in constructor order, every time get() runs and hands the results
 * to PlayerManager. That constructor also re-registers the built-in engines in the shared static
 * table and subscribes to the playlist, so each call carries those side effects.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

/**
 * Builds a new PlayerManager on each get() call. Single-instance behaviour comes from the wrapping
 * provider in DaggerApplicationComponent.
 */
public final class PlayerManagerFactory implements Factory {
    private final Provider<Context> context;
    private final Provider<ChannelCallback> playlist;
    private final Provider<PlaylistManager> playlistManager;
    private final Provider<ChannelProvider> channelProvider;

    private PlayerManagerFactory(Provider<Context> context, Provider<ChannelCallback> playlist, Provider<PlaylistManager> playlistManager, Provider<ChannelProvider> channelProvider) {
        this.context = context;
        this.playlist = playlist;
        this.playlistManager = playlistManager;
        this.channelProvider = channelProvider;
    }

    /**
     * The only way to build this factory, since its constructor is private.
     */
    public static PlayerManagerFactory create(Provider<Context> context, Provider<ChannelCallback> playlist, Provider<PlaylistManager> playlistManager, Provider<ChannelProvider> channelProvider) {
        return new PlayerManagerFactory(context, playlist, playlistManager, channelProvider);
    }

    @Override
    public final Object get() {
        return new PlayerManager(this.context.get(), this.playlist.get(), this.playlistManager.get(), this.channelProvider.get());
    }
}
