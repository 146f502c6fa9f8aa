package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A family of device models as the settings screens and the portal use it: each model's browser
 * options and the headers it sends.
 */
public interface ClientMap extends Helper {
    List<OptionEntry> getOptionsForModel(Class<? extends NavigationHost> model);

    Map<String, String> getHeaders(Class<? extends NavigationHost> model);
}
