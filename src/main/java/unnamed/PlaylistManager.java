package unnamed;

import javax.inject.Provider;

/**
 * Gives the players the active profile and the settings they open streams with: the aspect mode,
 * and whether multicast goes direct or through the profile's UDP proxy.
 */
public class PlaylistManager implements PlayerSettings {
    /**
     * A Provider, so each call below asks it for the settings at call time rather than holding one
     * copy.
     */
    private final Provider<SettingsManager> settingsProvider;

    /** The settings are read when a player first asks for them, not when the app starts. */
    public PlaylistManager(Provider<SettingsManager> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /** The active profile. */
    public ProfileSettings getSettings() {
        // The cast throws ClassCastException if the current profile is not a ProfileSettings.
        return (ProfileSettings) settingsProvider.get().getCurrentProfile();
    }

    @Override
    public int getAspectMode() {
        return settingsProvider.get().getVideoAspectRatio();
    }

    /** Whether multicast is played direct (else it is rewritten to the profile's UDP proxy). */
    @Override
    public Boolean isDirectAddress() {
        return !settingsProvider.get().isUdpxyEnabled();
    }

    /** The UDP proxy that udp:// and rtp:// addresses are rewritten to. */
    @Override
    public String getInterfaceAddress() {
        String url = settingsProvider.get().getUdpxyUrl();
        // A null URL becomes an empty string, so this never returns null.
        return url == null ? "" : url;
    }

    /** The scheme that multicast addresses are rewritten to ("0" or "" keeps them). */
    @Override
    public String getMulticastScheme() {
        // The same null-to-empty rule as the proxy address.
        String scheme = settingsProvider.get().getOverwriteStreamProtocol();
        return scheme == null ? "" : scheme;
    }
}
