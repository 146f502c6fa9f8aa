package unnamed;

/**
 * The app's settings and profiles as the screens and services use them.
 */
public interface SettingsManager extends ProfileFactory, ProfileStore {
    boolean isUdpxyEnabled();

    String getUdpxyUrl();

    String getOverwriteStreamProtocol();

    int getVideoAspectRatio();

    void restoreProfile();

    NetworkSettings getSettings();

    Row getRecord(Class<? extends Row> cls);

    boolean isSdkSupported();

    PlayerComponent getPlayerSettings(Player p);

    UpdateSchedule getUpdateSchedule();

    void selectProfile(Long id);

    ProfileRecord createDefaultProfile();

    void deleteProfile(Long id);

    ProfileRecord getCurrentProfile();
}
