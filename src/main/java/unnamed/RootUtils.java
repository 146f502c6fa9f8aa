package unnamed;

import timber.log.Timber;

/**
 * Root access, which installs updates without asking: granted when "su" runs and exits with 0.
 */
public final class RootUtils {
    private RootUtils() {
    }

    /** Asks for root; false when the device has no "su" or the user refuses. */
    public static boolean requestRoot() {
        try {
            Process su = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            return su.waitFor() == 0;
        } catch (Exception e) {
            Timber.d(e);
            return false;
        }
    }
}
