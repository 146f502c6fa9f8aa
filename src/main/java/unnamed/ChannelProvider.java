package unnamed;

/**
 * Finds the profile's entry for a channel of a list, or makes a new one that is stored once it
 * gets a player.
 */
public class ChannelProvider {
    public ChannelEntry findChannel(ProfileSettings settings, int listType, int channelNum) {
        for (ProfileChannel channel : settings.getDbChannelList()) {
            // Both fields are boxed and may be null, and such entries are skipped.
            if (channel.getType() != null && channel.getType() == listType
                    && channel.getChannelNum() != null && channel.getChannelNum() == channelNum) {
                return channel;
            }
        }
        // The new entry has a null id and no player. Adding it to the profile's cached list lets
        // the next lookup find the same entry.
        ProfileChannel channel = new ProfileChannel(null, channelNum, null, listType, settings.getProfileId());
        settings.getDbChannelList().add(channel);
        return channel;
    }
}
