package unnamed;

/**
 * The stored settings row of one media player.
 */
public interface PlayerComponent {
    /**
     * Boxed, so it may be null; compare values with equals, not ==.
     */
    Long getId();
}
