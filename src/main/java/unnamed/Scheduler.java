package unnamed;

/**
 * Plans the periodic background work.
 */
public interface Scheduler {
    void schedule();
}
