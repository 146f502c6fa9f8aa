package unnamed;

/**
 * Reads a duration written as text.
 */
public interface DurationParserContract {
    /**
     * The text is turned into a single long; its unit is set by the implementation.
     */
    long parseDuration(String text);
}
