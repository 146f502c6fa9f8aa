package unnamed;

/**
 * The media player chosen for one channel of a profile.
 */
public interface ProfileChannelBase {
    /**
     * Boxed, like the list type and channel number that PlaylistItem.matches takes.
     */
    Integer getType();

    void setProfile(ProfileSettings profile);

    void setMediaPlayer(String media_player);

    void setType(Integer type);

    Integer getChannelNum();

    void setChannelNum(Integer channel_num);

    Long getId();

    String getMediaPlayer();
}
