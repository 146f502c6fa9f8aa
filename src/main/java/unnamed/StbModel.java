package unnamed;

/**
 * A set-top box model that the emulator can be: its name, firmware version and update addresses,
 * and the profile class that holds its settings. The button names that the page's key events use
 * come from ButtonNames.
 */
public abstract class StbModel extends BaseDevice implements ButtonNames {
    public abstract Class<? extends DeviceProfileBase> getProfileClass();

    public abstract String getModelName();

    public abstract String getDisplayName();

    public abstract String getVersionName();

    public abstract String getVersionCode();

    public abstract String getBuildDate();

    /** Where the model's firmware image is updated from; none unless the model has a server. */
    public String getImageUpdateUrl() {
        return "";
    }

    /** Where the model's list of firmware updates is; none unless the model has a server. */
    public String getUpdateListUrl() {
        return "";
    }
}
