package unnamed;

import io.reactivex.Observable;

/**
 * A channel scan: the events it sends while it runs.
 */
public interface ChannelScan {
    /**
     * Events arrive while the scan runs, as Progress updates and FoundChannel entries.
     */
    Observable<Event> load();

    /** One event of a scan. */
    interface Event {
    }

    /** A channel that the scan found. */
    interface FoundChannel extends Event {
    }

    /** The scan's progress: its state, how far it got and the frequency. */
    interface Progress extends Event {
        int getState();

        int getProgress();

        int getFrequency();
    }
}
