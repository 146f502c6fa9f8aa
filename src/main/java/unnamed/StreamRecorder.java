package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;
import com.google.gson.annotations.SerializedName;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one recording's persisted fields and its status stream, and runs ffmpeg to copy the stream
 * at url into fileName without re-encoding.
 */
public final class StreamRecorder implements Recordable, PlaybackController {
    @SerializedName("id")
    public int recordId;
    @SerializedName("state")
    public int state;
    @SerializedName("errorCode")
    public int errorCode;
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("url")
    public String url;
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("stopTime")
    public long stopTime;
    /**
     * Status codes sent here: 1 scheduled, 2 started, 3 finished, -1 failed.
     */
    private transient BehaviorSubject<Integer> statusEvents = BehaviorSubject.create();
    private transient BehaviorSubject<PvrTaskResult> stateEvents = BehaviorSubject.create();
    private transient Disposable recordTask = null;
    private transient Disposable stopTimer = null;
    private final Context context;

    public StreamRecorder(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        return String.format("%s@%s {id: %d, state: %d, errorCode: %d, fileName: %s, url: %s, start: %d, stop: %d}", this.getClass().getSimpleName(), hashCode(), this.recordId, this.state, this.errorCode, this.fileName, this.url, this.startTime, this.stopTime);
    }

    @Override
    public final int getState() {
        // Returns the record id, not the state field.
        return this.recordId;
    }

    @Override
    public final long getDuration() {
        // Returns the start time, not a length.
        return this.startTime;
    }

    @Override
    public final long getPosition() {
        // Returns the stop time, not a position.
        return this.stopTime;
    }

    /**
     * With reschedule false, a stop timer that is already pending keeps its old deadline.
     */
    public final void setStopTime(long stopTime, boolean reschedule) {
        this.stopTime = stopTime;
        if (reschedule) {
            this.scheduleStop();
        }
    }

    @Override
    public final void setPosition(int newId) {
        // Sets the record id despite the parameter being named as a position.
        this.recordId = newId;
    }

    @Override
    public final void stop() {
        long now = (new Date()).getTime();
        // A start time already in the past gives a zero delay, so recording begins at once.
        long delay = this.startTime - now;
        if (delay < 0L) {
            delay = 0L;
        }
        (new Object[1])[0] = delay;
        this.statusEvents.onNext(1);
        Schedulers.computation().createWorker().schedule(() -> this.startRecording(), delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Always returns 0. Any earlier record task is disposed first, so only one ffmpeg run per
     * instance is tracked.
     */
    public final int startRecording() {
        this.state = 2;
        this.errorCode = 0;
        Object[] logArgs = {new Date(), this.url, this.fileName};
        if (this.recordTask != null) {
            this.recordTask.dispose();
        }

        String fileName = this.fileName;
        FfmpegCommand.Builder builder = new FfmpegCommand.Builder(this.context).addArgs("-loglevel", "info").addArgs("-vcodec", "copy").addArgs("-acodec", "copy");
        // -y lets ffmpeg overwrite an existing output file without prompting.
        builder.args.append(" ").append("-y");
        builder.input = this.url;
        builder.output = fileName;
        builder.listener = this;
        // Input and output are formatted without quoting, so a url or file name with spaces splits
        // into separate arguments.
        FfmpegCommand command = new FfmpegCommand(builder.context, builder.binaryPath, String.format("-i %s %s %s", builder.input, builder.args.toString(), builder.output));
        command.listener = builder.listener;
        (new Object[1])[0] = Boolean.FALSE;
        // install the bundled ffmpeg binary when it is missing or not executable
        File file = new File(command.binaryPath);
        if (!file.exists() || !file.canExecute()) {
            AssetInstaller.copyAsset(command.context, "bin/ffmpeg", command.binaryPath);
            AssetInstaller.makeExecutable(command.binaryPath);
        }
        Observable<String> output = command.execute().subscribeOn(Schedulers.newThread()).doOnSubscribe(disposable -> this.onStarted(disposable));
        // The task ends on error or on completion; each path sets state and emits its own status.
        this.recordTask = output.compose((ObservableTransformer<String, Progress>) command::parseOutput).subscribe(progress -> onProgress(progress), e -> this.onError(e), () -> this.onFinished());
        return 0;
    }

    private void onStarted(Disposable it) throws Exception {
        this.statusEvents.onNext(2);
        // The stop timer is armed only once the command is subscribed, so the stop time counts
        // from a started recording.
        this.scheduleStop();
    }

    private void onError(Throwable e) throws Exception {
        Timber.e(e);
        this.state = 3;
        this.errorCode = -7;
        this.statusEvents.onNext(-1);
    }

    private void onFinished() throws Exception {
        this.state = 4;
        this.errorCode = 0;
        this.statusEvents.onNext(3);
    }

    private static void onProgress(Progress it) throws Exception {
    }

    private void scheduleStop() {
        // Only a timer that has not been disposed is cancelled before a new one is made.
        if (this.stopTimer != null && !this.stopTimer.isDisposed()) {
            this.stopTimer.dispose();
        }

        // A stop time of 0 or below means no automatic stop.
        if (this.stopTime > 0L) {
            long delay = this.stopTime - (new Date()).getTime();
            (new Object[1])[0] = delay / 1000L;
            Scheduler scheduler = Schedulers.newThread();
            // A stop time already passed is clamped to zero and stops at once.
            this.stopTimer = scheduler.scheduleDirect(() -> this.onStopTimer(), delay <= 0L ? 0L : delay, TimeUnit.MILLISECONDS);
        }
    }

    private void onStopTimer() {
        this.getVolume();
    }

    private void fail(int code) {
        (new Object[1])[0] = code;
        this.state = 3;
        this.errorCode = code;
        this.statusEvents.onNext(-1);
    }

    @Override
    public final int getVolume() {
        this.state = 4;
        this.errorCode = 0;
        if (this.recordTask != null) {
            if (this.recordTask.isDisposed()) {
                Timber.e("Trying to stop task that is already stopped", new Object[0]);
            }
            this.recordTask.dispose();
        } else {
            Timber.e("Record instance not found!", new Object[0]);
        }
        (new Object[1])[0] = new Date();
        return 4;
    }

    @Override
    public final BehaviorSubject<Integer> observeVolume() {
        return this.statusEvents;
    }

    @Override
    public final BehaviorSubject<PvrTaskResult> observeTracks() {
        return this.stateEvents;
    }

    @Override
    public final void onCommandStarted() {
        this.state = 1;
        this.errorCode = 0;
        this.statusEvents.onNext(2);
    }

    @Override
    public final void onCommandFinished() {
        this.state = 4;
        this.errorCode = 0;
        this.statusEvents.onNext(3);
    }

    @Override
    public final void onCommandRunning() {
        this.state = 2;
        this.errorCode = 0;
    }

    @Override
    public final void onCommandFailed(int httpCode) {
        this.state = 3;
        switch (httpCode) {
            case 1:
            case 3:
                this.fail(-7);
                break;
            case 2:
                this.fail(-10);
                break;
            default:
                switch (httpCode) {
                    case 10:
                        this.fail(-8);
                        // fail already emitted -1, so on this path and the next, subscribers get
                        // -1 twice.
                        this.statusEvents.onNext(-1);
                        return;
                    case 11:
                        this.fail(5);
                        this.statusEvents.onNext(-1);
                        return;
                    default:
                        this.state = 3;
                        this.errorCode = 0;
                        this.statusEvents.onNext(-1);
                        return;
                }
        }

        this.statusEvents.onNext(-1);
    }
}
