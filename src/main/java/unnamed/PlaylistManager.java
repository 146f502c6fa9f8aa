package unnamed;

/**
 * Gives the players the active profile and the settings they open streams with: the aspect mode,
 * and whether multicast goes direct or through the profile's UDP proxy.
 */
public class PlaylistManager implements PlayerSettings {
    private final AppSettings3 settings;

    public PlaylistManager(AppSettings3 settings) {
        this.settings = settings;
    }

    /** The active profile. */
    public AppSettings2 getSettings() {
        return (AppSettings2) settings.getCurrentProfile();
    }

    @Override
    public int getAspectMode() {
        return settings.getVideoAspectRatio();
    }

    /** Multicast is played direct unless the profile sends it through its UDP proxy. */
    @Override
    public Boolean isDirectAddress() {
        return !settings.isUdpxyEnabled();
    }

    /** The UDP proxy that udp:// and rtp:// addresses are rewritten to. */
    @Override
    public String getInterfaceAddress() {
        String url = settings.getUdpxyUrl();
        return url == null ? "" : url;
    }

    /** The scheme that multicast addresses are rewritten to ("0" or "" keeps them). */
    @Override
    public String getMulticastScheme() {
        String scheme = settings.getOverwriteStreamProtocol();
        return scheme == null ? "" : scheme;
    }
}
