package unnamed;

/**
 * A browser option of a device model: its key, its title and the user agent it sends.
 */
public interface OptionEntry {
    String getKey();

    String getTitle();

    String getUserAgent();
}
