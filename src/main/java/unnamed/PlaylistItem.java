package unnamed;

/**
 * One channel of the playlist.
 */
public interface PlaylistItem {
    /**
     * A plain int, while matches takes boxed Integers that may be null.
     */
    int getChannelId();

    String getTitle();

    String getArtUrl();

    /** Whether this item is the given channel of the given list. */
    boolean matches(Integer listType, Integer channelNum);
}
