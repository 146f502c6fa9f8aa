package unnamed;

/**
 * The app-wide settings as the screens, receivers and services read them.
 */
public interface SettingsStore extends Identified, Row {
    NetworkSettings getCommonSettings();

    UpdateSchedule getUpdateSettings();

    Long getProfileId();

    Boolean getAutoStart();

    Integer getAspectRatio();

    void setAspectRatio(Integer aspectRatio);

    Integer getMenuMode();

    int getOkButtonMode();

    boolean isFullscreen();

    boolean isRecommendationsEnabled();

    String getStoragePath();

    void setStoragePath(String path);
}
