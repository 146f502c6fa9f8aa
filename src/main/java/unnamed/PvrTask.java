package unnamed;

import io.reactivex.Observable;

/**
 * A recording task of the recording service: its id, its times, its start and stop, and the
 * streams of its state (1 scheduled, 2 started, 3 finished, -1 failed) and progress.
 */
public interface PvrTask {
    int getId();

    /**
     * The id is writable, so it can be set after the task exists.
     */
    void setId(int id);

    /** When the task is set to start. */
    long getScheduledTime();

    long getStartTime();

    /** Schedules the task for its start time. */
    void update();

    void stop();

    Observable<Integer> getStateObservable();

    Observable<PvrTaskResult> getProgressObservable();
}
