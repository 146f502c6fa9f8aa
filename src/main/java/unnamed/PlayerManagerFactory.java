package unnamed;

import android.content.Context;

/**
 * Builds a new PlayerManager on each a() call. Single-instance behaviour comes from the wrapping
 * provider in AppComponent2.
 */
public final class PlayerManagerFactory implements cvn {
    private final dgc<Context> context;
    private final dgc<ChannelCallback> playlist;
    private final dgc<PlaylistManager> playlistManager;
    private final dgc<ChannelProvider> channelProvider;

    private PlayerManagerFactory(dgc<Context> context, dgc<ChannelCallback> playlist, dgc<PlaylistManager> playlistManager, dgc<ChannelProvider> channelProvider) {
        this.context = context;
        this.playlist = playlist;
        this.playlistManager = playlistManager;
        this.channelProvider = channelProvider;
    }

    public static PlayerManagerFactory create(dgc<Context> context, dgc<ChannelCallback> playlist, dgc<PlaylistManager> playlistManager, dgc<ChannelProvider> channelProvider) {
        return new PlayerManagerFactory(context, playlist, playlistManager, channelProvider);
    }

    @Override
    public final Object a() {
        // Providers are resolved at creation time, not when the factory itself is constructed.
        return new PlayerManager(this.context.a(), this.playlist.a(), this.playlistManager.a(), this.channelProvider.a());
    }
}
