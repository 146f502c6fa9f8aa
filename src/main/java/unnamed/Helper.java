package unnamed;

import java.util.Map;

/**
 * A family of device models (a firmware helper): its models by key.
 */
public interface Helper {
    /**
     * Maps each model key to the Route for that model.
     */
    Map<String, Route> getProfiles();
}
