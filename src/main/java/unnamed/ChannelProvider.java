package unnamed;

/**
 * Finds, or adds, the profile's entry for a channel of a playlist.
 */
public interface ChannelProvider {
    ChannelEntry findChannel(AppSettings2 settings, int playlistId, int channelId);
}
