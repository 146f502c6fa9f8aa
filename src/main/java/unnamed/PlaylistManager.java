package unnamed;

/**
 * Gives the players the active profile and its player settings.
 */
public interface PlaylistManager extends PlayerSettings {
    AppSettings2 getSettings();
}
