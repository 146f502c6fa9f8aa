package unnamed;

import java.util.Map;

/**
 * The set-top box model that the portal page runs on: its screen, its user agent, the script
 * objects (bridges) it offers the page, and the values of the page's expressions.
 */
public interface NavigationHost {
    /** The page's script objects: their names and the bridge classes that serve them. */
    Map<String, Class<?>> getRoutes();

    int getWidth();

    int getHeight();

    /** The user agent that the model's browser sends. */
    String getName();

    /** Reads the model's settings again. */
    void refresh();

    /**
     * Navigator declares no methods, so this return type alone offers callers nothing.
     */
    Navigator getNavigator();

    void setSystemSettings(SystemSettings settings);

    /** Whether the page's file system is built. */
    boolean hasFileStorage();

    /** The script that a key's action name stands for on this model. */
    String resolve(String expression);
}
