package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The provisioning file (stbemu-init.yaml): the settings part and the profiles to create.
 */
public class Config {
    public ConfigSettings settings = new ConfigSettings(null);
    public List<Profile> profiles = new ArrayList<>();

    /** Builds the config from the file's parsed YAML: a map with "settings" and "profiles". */
    @SuppressWarnings("unchecked")
    static Config fromYaml(Object root) {
        Config config = new Config();
        // Anything but a map, including the null from an empty file, yields the defaults: no key
        // and no profiles.
        if (!(root instanceof Map)) {
            return config;
        }
        Map<String, Object> map = (Map<String, Object>) root;
        Object settings = map.get("settings");
        if (settings instanceof Map) {
            Object key = ((Map<String, Object>) settings).get("key");
            // Any scalar key becomes text, so the number 123 gives "123". A missing key stays
            // null.
            config.settings = new ConfigSettings(key == null ? null : String.valueOf(key));
        }
        Object profiles = map.get("profiles");
        if (profiles instanceof List) {
            for (Object p : (List<Object>) profiles) {
                // List entries that are not maps are skipped without error.
                if (p instanceof Map) {
                    config.profiles.add(new Profile((Map<String, Object>) p));
                }
            }
        }
        return config;
    }
}
