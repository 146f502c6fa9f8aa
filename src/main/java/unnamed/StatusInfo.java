package unnamed;

/**
 * A player's state change: its status code, and whether it was stopped, so that later listeners
 * ignore it.
 */
public interface StatusInfo {
    int getStatus();

    boolean isStopped();

    void stop();
}
