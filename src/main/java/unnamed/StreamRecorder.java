/*
 * Records a stream url into a file by running a bundled ffmpeg process, and reports progress as
 * integer status codes on a BehaviorSubject. update schedules startRecording for startTime;
 * startRecording builds the command, installs the binary if needed and subscribes, and the
 * subscription arms a stop timer for stopTime. The stop call, the timer, process exit and errors
 * move state among 1, 2, 3 and 4, where 3 is a failure that onFinished, onExit and the timer leave
 * in place. Only the annotated fields are serialized.
 */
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class StreamRecorder implements PvrTask, FfmpegListener {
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
     * Emits 1 when scheduled, 2 when started, 3 when finished and -1 on failure; new subscribers
     * get the latest value first.
     */
    private transient BehaviorSubject<Integer> statusEvents = BehaviorSubject.create();
    private transient BehaviorSubject<PvrTaskResult> stateEvents = BehaviorSubject.create();
    /**
     * Holds the ffmpeg subscription; stop and a new startRecording call end it by disposing it.
     */
    private transient Disposable recordTask = null;
    private transient Disposable stopTimer = null;
    private final transient Context context;

    public StreamRecorder(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        return String.format("%s@%s {id: %d, state: %d, errorCode: %d, fileName: %s, url: %s, start: %d, stop: %d}", this.getClass().getSimpleName(), hashCode(), this.recordId, this.state, this.errorCode, this.fileName, this.url, this.startTime, this.stopTime);
    }

    @Override
    public final int getId() {
        return this.recordId;
    }

    @Override
    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final long getScheduledTime() {
        return this.startTime;
    }

    /**
     * With reschedule true the old timer is cancelled and a new one armed; with false the new
     * value only counts at the next scheduleStop, i.e. when ffmpeg's stream is subscribed.
     */
    public final void setStopTime(long stopTime, boolean reschedule) {
        this.stopTime = stopTime;
        if (reschedule) {
            this.scheduleStop();
        }
    }

    @Override
    public final void setId(int newId) {
        this.recordId = newId;
    }

    @Override
    public final void update() {
        long now = (new Date()).getTime();
        // The delay is clamped at 0, so a startTime 5000 ms in the past starts at once, while one
        // 3000 ms ahead waits 3000 ms.
        long delay = this.startTime - now;
        if (delay < 0L) {
            delay = 0L;
        }
        this.statusEvents.onNext(1);
        // Calling update twice schedules two starts; the second startRecording disposes the first
        // one's subscription.
        Schedulers.computation().createWorker().schedule(() -> this.startRecording(), delay, TimeUnit.MILLISECONDS);
    }

    public final int startRecording() {
        this.state = 2;
        this.errorCode = 0;
        if (this.recordTask != null) {
            this.recordTask.dispose();
        }

        String fileName = this.fileName;
        FfmpegTask.Builder builder = new FfmpegTask.Builder(this.context).addOption("-loglevel", "info").addOption("-vcodec", "copy").addOption("-acodec", "copy");
        // -y lets ffmpeg overwrite an existing output file.
        builder.options.append(" ").append("-y");
        builder.inputUrl = this.url;
        builder.outputUrl = fileName;
        builder.builderListener = this;
        // Input and output are arguments of their own, so a url or file name with spaces stays
        // whole.
        List<String> arguments = new ArrayList<>(Arrays.asList("-i", builder.inputUrl));
        // Options are split on single spaces, giving the argument order: -i and the url first,
        // then each option token, then the file name last.
        arguments.addAll(Arrays.asList(builder.options.toString().trim().split(" ")));
        arguments.add(builder.outputUrl);
        FfmpegTask command = new FfmpegTask(builder.binaryPath, builder.builderContext, arguments.toArray(new String[0]));
        command.listener = builder.builderListener;
        // install the bundled ffmpeg binary when it is missing or not executable
        File file = new File(command.executable);
        if (!file.exists() || !file.canExecute()) {
            AssetCopier.copyAsset(command.context, "bin/ffmpeg", command.executable);
            AssetCopier.makeExecutable(command.executable);
        }
        // doOnSubscribe runs onStarted as the subscription begins, so the stop timer is armed only
        // once ffmpeg's stream is subscribed.
        Observable<FfmpegEvent> output = command.execute().subscribeOn(Schedulers.newThread()).doOnSubscribe(disposable -> this.onStarted(disposable));
        this.recordTask = output.subscribe(progress -> onProgress(progress), e -> this.onError(e), () -> this.onFinished());
        // The return value is always 0; outcomes arrive only through the status events.
        return 0;
    }

    private void onStarted(Disposable it) throws Exception {
        this.statusEvents.onNext(2);
        this.scheduleStop();
    }

    /**
     * Any stream error marks failure with code -7 and emits -1.
     */
    private void onError(Throwable e) throws Exception {
        Timber.e(e);
        this.state = 3;
        this.errorCode = -7;
        this.statusEvents.onNext(-1);
    }

    private void onFinished() throws Exception {
        // The end of a recording that failed keeps its failure (state 3).
        if (this.state == 3) {
            return;
        }
        this.state = 4;
        this.errorCode = 0;
        this.statusEvents.onNext(3);
    }

    private static void onProgress(FfmpegEvent it) throws Exception {
    }

    private void scheduleStop() {
        // Cancels a still-pending timer so this method leaves at most one timer pending.
        if (this.stopTimer != null && !this.stopTimer.isDisposed()) {
            this.stopTimer.dispose();
        }

        // A stopTime of 0 or less means no timed stop; one already past, e.g. 2000 ms ago, gives
        // delay 0 and stops at once.
        if (this.stopTime > 0L) {
            long delay = this.stopTime - (new Date()).getTime();
            Scheduler scheduler = Schedulers.newThread();
            this.stopTimer = scheduler.scheduleDirect(() -> this.onStopTimer(), delay <= 0L ? 0L : delay, TimeUnit.MILLISECONDS);
        }
    }

    private void onStopTimer() {
        // A recording that already failed keeps its failure (state 3).
        if (this.state != 3) {
            this.stop();
        }
    }

    private void fail(int code) {
        this.state = 3;
        this.errorCode = code;
        this.statusEvents.onNext(-1);
    }

    @Override
    public final void stop() {
        // Disposing does not invoke the subscription's completion callback, so stop changes the
        // fields but emits no status 3; it also overwrites a failure state.
        this.state = 4;
        this.errorCode = 0;
        if (this.recordTask != null) {
            if (this.recordTask.isDisposed()) {
                Timber.e("Trying to stop task that is already stopped");
            }
            this.recordTask.dispose();
        } else {
            Timber.e("Record instance not found!");
        }
    }

    @Override
    public final BehaviorSubject<Integer> getStateObservable() {
        return this.statusEvents;
    }

    @Override
    public final BehaviorSubject<PvrTaskResult> getProgressObservable() {
        return this.stateEvents;
    }

    @Override
    public final void onStart() {
        // These listener callbacks come from the ffmpeg task, which gets this recorder as its
        // listener in startRecording.
        this.state = 1;
        this.errorCode = 0;
        this.statusEvents.onNext(2);
    }

    @Override
    public final void onExit() {
        // The end of a recording that failed keeps its failure (state 3).
        if (this.state == 3) {
            return;
        }
        this.state = 4;
        this.errorCode = 0;
        this.statusEvents.onNext(3);
    }

    @Override
    public final void onFileOpened() {
        this.state = 2;
        this.errorCode = 0;
    }

    @Override
    public final void onError(int httpCode) {
        // Maps listener codes to failures: 1 and 3 give -7, 2 gives -10, 10 gives -8, 11 gives 5,
        // anything else 0. Matched codes emit -1 twice, once in fail and once after it; the
        // default emits it once.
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
