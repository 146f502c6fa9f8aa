package unnamed;

/**
 * A channel of a profile with its chosen player: the list it belongs to, its number in that list.
 */
public interface ChannelEntry extends Row {
    /**
     * Boxed, so it may be null. ChannelProvider never matches an entry whose type or number is
     * null.
     */
    Integer getType();

    Integer getChannelNum();

    String getMediaPlayer();

    void setMediaPlayer(String mediaPlayer);
}
