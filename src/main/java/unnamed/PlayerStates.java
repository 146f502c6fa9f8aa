package unnamed;

/**
 * The state codes that the engines report and the page's player bridge turns into its callbacks.
 */
public final class PlayerStates {
    /**
     * The values are not contiguous (5, 6, 8, 9, 11, 17), so they cannot serve as array indexes.
     */
    public static final int PREPARING = 0;
    public static final int BUFFER_COMPLETED = 1;
    public static final int PAUSED = 2;
    public static final int NO_SOURCE = 5;
    public static final int ERROR = 6;
    public static final int PREPARED = 8;
    public static final int SEEK_COMPLETED = 9;
    public static final int BUFFERING = 11;
    public static final int FORMAT_NOT_SUPPORTED = 17;

    private PlayerStates() {
    }
}
