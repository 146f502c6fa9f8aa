package unnamed;

/**
 * A channel's stored choice of player in the active profile.
 */
public interface ChannelEntry {
    int getChannelId();

    String getChannelName();

    String getPlayerId();

    void setPlayerId(String playerId);

    void markDirty();
}
