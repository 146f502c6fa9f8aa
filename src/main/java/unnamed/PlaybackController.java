package unnamed;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Control and observation of a single playback.
 */
public interface PlaybackController {
    void setPosition(int position);

    int getState();

    long getPosition();

    long getDuration();

    void stop();

    int getVolume();

    BehaviorSubject<Integer> observeVolume();

    BehaviorSubject<PvrTaskResult> observeTracks();
}
