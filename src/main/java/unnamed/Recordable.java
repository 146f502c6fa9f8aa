package unnamed;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A recording: its state, position and volume, and the events of its ffmpeg command.
 */
public interface Recordable {
    int getState();

    long getDuration();

    long getPosition();

    void setPosition(int newId);

    void stop();

    int getVolume();

    BehaviorSubject<Integer> observeVolume();

    BehaviorSubject<PvrTaskResult> observeTracks();

    void onCommandStarted();

    void onCommandFinished();

    void onCommandRunning();

    void onCommandFailed(int httpCode);
}
