package unnamed;

/**
 * Where the page's playback is driven from.
 */
public interface PlayerContext {
    /**
     * Callers see only setActive through this, not the whole player.
     */
    PlayerDriver getDriver();
}
