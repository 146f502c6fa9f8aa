package unnamed;

/**
 * Which player states the on-screen controls show.
 */
public final class ActionValues {
    private ActionValues() {
    }

    /** A state code that the player reported: none is negative. */
    public static boolean isValid(Integer status) {
        // Null counts as invalid and is never unboxed; 0 is valid.
        return status != null && status >= 0;
    }
}
