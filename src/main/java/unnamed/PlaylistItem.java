package unnamed;

/**
 * One channel of the playlist.
 */
public interface PlaylistItem {
    int getChannelId();

    String getTitle();

    String getArtUrl();

    boolean matches(String channelName, int channelId);
}
