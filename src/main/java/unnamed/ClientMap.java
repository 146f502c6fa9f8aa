package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A family of device models as the settings screens and the portal use it: each model's browser
 * options and the headers it sends.
 */
public interface ClientMap extends Helper {
    /** The firmware choices of the family, by key. */
    Map<String, Route> getProfiles();

    String getDefaultResolution();

    /**
     * Options and headers depend on the model class, so models of one family may differ.
     */
    List<OptionEntry> getOptionsForModel(Class<? extends NavigationHost> model);

    Map<String, String> getHeaders(Class<? extends NavigationHost> model);
}
