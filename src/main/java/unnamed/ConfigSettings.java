package unnamed;

/**
 * The settings part of the provisioning file: the UUID of the profile to make active.
 */
public class ConfigSettings {
    /**
     * Null when the file has no settings map or no key in it.
     */
    private final String key;

    public ConfigSettings(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
