package unnamed;

/**
 * A media player engine that the app can choose: its name and class.
 */
public interface PlayerEntry {
    /**
     * A class, as PlayerBackend.fromName returns, not a running engine.
     */
    Class<? extends Player> getPlayerClass();

    String getName();
}
