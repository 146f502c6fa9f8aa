/*
 * Runs an ffmpeg binary as a child process and reports on it. execute() returns a cold Observable:
 * each subscription starts the process, reads its standard output on a new thread and its error
 * output on the subscribing thread, and passes each line to FfmpegOutputParser. The parser builds
 * the inputs and tracks through parseInputLine and parseStreamLine, and calls the listener.
 * Commands such as the quit request travel through inputSubject to the process's standard input.
 * When the error stream ends, the task completes its subject and emitter, waits for the process
 * and reports the exit to the listener.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.content.Context;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Map;
import java.util.regex.Matcher;

public final class FfmpegTask {

  /**
   * A BehaviorSubject replays its latest command to a new subscriber. A quit sent before the
   * process starts is therefore written as soon as standard input is connected.
   */
  private final BehaviorSubject<FfmpegCommand> inputSubject = BehaviorSubject.create();
  /**
   * Inputs parsed from the output, keyed by input number. Streams are attached to them as their
   * lines arrive.
   */
  private final FfmpegInputs tracks = new FfmpegInputs();
  public final Context context;
  public final String executable;
  private final String[] arguments;
  /**
   * May be null, and every notification checks for that. The field is read each time it is needed
   * while the process runs.
   */
  public FfmpegListener listener = null;

  public FfmpegTask(String binaryPath, Context context, String... options) {
    this.context = context;
    this.executable = binaryPath;
    this.arguments = options;
  }

  public final Observable<FfmpegEvent> execute() {
    // Nothing starts until subscription, and each subscriber starts its own process.
    return Observable.create((ObservableOnSubscribe<FfmpegEvent>) this::runProcess);
  }

  private void runProcess(ObservableEmitter<FfmpegEvent> emitter) throws Exception {
    Process process = null;
    try {
      // The executable and each argument go to the process as a list, so a path or option
      // containing a space stays one argument.
      String[] cmd = new String[arguments.length + 1];
      cmd[0] = executable;
      System.arraycopy(arguments, 0, cmd, 1, arguments.length);
      process = Runtime.getRuntime().exec(cmd);
      // A recording that is stopped ends its process.
      emitter.setCancellable(process::destroy);
      Timber.d("Process: " + process);

      Optional.ofNullable(listener).ifPresent(FfmpegListener::onStart);

      // Standard output is drained on another thread, so a full output pipe cannot stall the
      // process while this thread reads the error stream.
      readStreamAsync(process.getInputStream(), emitter);

      OutputStream stdin = process.getOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(stdin);
      // Write errors are only logged. Completion of the subject closes standard input.
      inputSubject.subscribe(
          (cmdx) -> writeCommand(dataOutputStream, cmdx),
          Timber::e,
          () -> closeStream(dataOutputStream));

      // ffmpeg reports on its error stream: every line is read before the task completes.
      readLines(process.getErrorStream(), emitter);
      try {
        process.waitFor();
      } catch (InterruptedException ignored) {
      }
    } catch (IOException e) {
      // A failure to start or read ends the stream with the error, but the steps below still run.
      emitter.onError(e);
    }
    // Completing the subject closes standard input. After completion, a BehaviorSubject gives
    // later subscribers only the completion, so a second execute() of this task writes no
    // commands.
    inputSubject.onComplete();
    emitter.onComplete();

    if (process != null) {
      try {
        process.waitFor();
      } catch (InterruptedException ignored) {
      }
    }

    // -1 stands for a process that never started.
    int exitCode = process != null ? process.exitValue() : -1;
    Optional.ofNullable(listener).ifPresent((it) -> notifyExit(exitCode, it));
  }

  private static void notifyExit(int exitCode, FfmpegListener it) {
    it.onExit();
  }

  // ffmpeg stops when it reads "q" on its standard input
  public final void sendQuit() {
    inputSubject.onNext(new FfmpegCommand("q"));
  }

  private static void writeCommand(DataOutputStream dataOutputStream, FfmpegCommand it)
      throws Exception {
    // The command goes out as its plain bytes, at once: "q" is the single byte 0x71.
    dataOutputStream.writeBytes(it.getCommand());
    dataOutputStream.flush();
  }

  private static void closeStream(DataOutputStream dataOutputStream) throws Exception {
    StreamUtils.closeQuietly(dataOutputStream);
  }

  private void readStreamAsync(
      InputStream inputStream, ObservableEmitter<FfmpegEvent> emitter) {
    // Each call creates a worker on a new thread, which runs the reader once.
    Schedulers.newThread().createWorker().schedule(() -> FfmpegTask.this.readLines(inputStream, emitter));
  }

  /**
   * Reads until the process closes the stream or the task is stopped.
   */
  private void readLines(InputStream inputStream, ObservableEmitter<FfmpegEvent> emitter) {
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    try {
      // isDisposed is checked before each read, so a disposed subscription stops only after the
      // pending readLine returns.
      for (String line; !emitter.isDisposed() && (line = bufferedReader.readLine()) != null; ) {
        FfmpegOutputParser.parseLine(this, line);
      }
    } catch (IOException e) {
      // A stopped task has closed its streams: its emitter takes no more errors.
      emitter.tryOnError(e);
    }

    StreamUtils.closeQuietly(bufferedReader);
  }

  final void parseInputLine(Matcher it) {
    // Example: "Input #0, mov,mp4, from 'in.mp4':" gives id 0, formats [mov, mp4] and url in.mp4.
    // A later line with the same id replaces that input.
    int id = Integer.parseInt(it.group(1));
    String inFormats = it.group(2);
    String inUrl = it.group(3);
    FfmpegInput data =
        new FfmpegInput(id, inFormats != null ? inFormats.split(",") : new String[0], inUrl);
    this.tracks.getInputs().put(id, data);
  }

  final void parseStreamLine(Matcher it) {

    int containerIndex = Integer.parseInt(it.group(1));
    int streamIndex = Integer.parseInt(it.group(2));
    String id = it.group(3);
    String formatDescr = it.group(4);
    String type = it.group(5);
    String extraInfo = it.group(6);
    FfmpegTrack track;
    // Only the Audio, Video and Subtitle types build a track; any other type is logged as
    // incorrect.
    if ("Audio".equals(type)) {
      track = new FfmpegAudioTrack(containerIndex, streamIndex, id, formatDescr, extraInfo);
    } else if ("Video".equals(type)) {
      track = new FfmpegVideoTrack(containerIndex, streamIndex, id, formatDescr, extraInfo);
    } else if ("Subtitle".equals(type)) {
      track = new FfmpegSubtitleTrack(containerIndex, streamIndex, id, formatDescr, extraInfo);
    } else {
      track = null;
    }

    if (track != null) {
      // A track whose input index matches no known input is dropped.
      int targetIndex = track.getInputIndex();
      // Attach the track to the input it belongs to, if that input is known
      Stream.of(tracks)
          .map(FfmpegInputs::getInputs)
          .flatMap(Stream::of)
          .filter((entry) -> entry.getKey() == targetIndex)
          .map(Map.Entry::getValue)
          .findFirst()
          .ifPresentOrElse((input) -> input.tracks.add(track), () -> {
          });
    } else {
      Timber.e("Incorrect tracks data: %s", it);
    }
  }

  public final static class Builder {
    public final Context builderContext;
    public final String binaryPath;
    public final StringBuilder options = new StringBuilder();
    public String inputUrl;
    public String outputUrl;
    public FfmpegListener builderListener = null;

    public Builder(Context context) {
      builderContext = context;
      // The binary is expected as a file named ffmpeg directly in the app's private files
      // directory.
      binaryPath = context.getFilesDir().getPath() + "/ffmpeg";
    }

    public final Builder addOption(String key, String value) {
      // Each call adds a leading space, so addOption("-i", "in.mp4") appends " -i in.mp4". Values
      // are appended as given, without quoting.
      this.options.append(" ").append(key).append(" ").append(value);
      return this;
    }
  }
}
