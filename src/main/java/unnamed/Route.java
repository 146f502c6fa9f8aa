package unnamed;

import java.util.List;

/**
 * A device model of a family: its name, the model class, and the browser options it offers.
 */
public interface Route {
    Class<? extends NavigationHost> getTarget();

    String getPath();

    List<OptionEntry> getChildren();
}
