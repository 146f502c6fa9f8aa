package unnamed;

/**
 * Sets up what the page's file system needs before it is built: its libraries log through the
 * app's log.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    /**
     * Call before the page's file system is built, so its libraries pick up LogAdapter.
     */
    public static void init() {
        System.setProperty("org.apache.commons.logging.Log", LogAdapter.class.getName());
    }
}
