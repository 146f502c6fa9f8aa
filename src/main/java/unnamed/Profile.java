package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * One profile of the provisioning file: its values under the profile columns' names, and the
 * app it is meant for ("auth: package_name").
 */
public class Profile {
    private final Map<String, Object> values;

    public Profile(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * A read-only view: writes through it throw, but later changes to the wrapped map still show.
     */
    public Map<String, Object> getValues() {
        return Collections.unmodifiableMap(values);
    }

    @SuppressWarnings("unchecked")
    public AuthConfig getAuthConfig() {
        Object auth = values.get("auth");
        // A missing auth entry, or one that is not a map, gives null rather than an AuthConfig.
        if (!(auth instanceof Map)) {
            return null;
        }
        Object packageName = ((Map<String, Object>) auth).get("package_name");
        // Any non-null package name is turned into text; a missing one still gives an AuthConfig,
        // holding null.
        return new AuthConfig(packageName == null ? null : String.valueOf(packageName));
    }

    @Override
    public String toString() {
        return "Profile" + values;
    }
}
