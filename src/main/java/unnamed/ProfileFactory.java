package unnamed;

/**
 * Gives the app-wide settings row.
 */
public interface ProfileFactory {
    /**
     * The app-wide settings, as opposed to one profile's ProfileSettings.
     */
    NetworkSettings getSettings();
}
