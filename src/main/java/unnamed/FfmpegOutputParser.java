/*
 * Turns each output line of an ffmpeg process into a call on its FfmpegTask. A static table maps
 * regular expressions to handlers, and parseLine runs the handler of a pattern that matches the
 * whole line. Input and stream lines go to the task, which builds its inputs and tracks from them.
 * File-opened and error lines go to the task's listener. Version, configuration and key=value
 * lines are matched but have empty handlers.
 */
package unnamed;

import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.Optional;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FfmpegOutputParser {

  /**
   * Groups: 1 file index, 2 stream index, 3 hex stream id, 4 optional parenthesized tag, 5 stream
   * type, 6 rest of the line. Example: '  Stream #0:1[0x101](eng): Audio: aac' yields 0, 1, 0x101,
   * eng, Audio and aac.
   */
  static final Pattern streamPattern =
      Pattern.compile(
          "^\\s+Stream #(\\d+):(\\d+)\\[(0[xX][0-9a-fA-F]+)](?:\\(((?:\\?|\\w)+)\\))?:\\s(\\w+):\\s(.*?)$");

  /**
   * Keys are compiled patterns. Pattern does not override equals, so each registration adds a
   * separate entry.
   */
  private static Map<Pattern, BiConsumer<FfmpegTask, Matcher>> patternHandlers =
      new HashMap<>();

  static final Pattern configurationPattern =
      Pattern.compile("^\\s+configuration:(?:\\s(--.*?))$");
  static final Pattern versionPattern =
      Pattern.compile("^ffmpeg version (.*?)$");
  static final Pattern openedPattern =
      Pattern.compile("^Successfully opened the file.$");
  static final Pattern inputPattern =
      Pattern.compile("^Input #(\\d+), (.*), from '(.*)':$");
  static final Pattern connectionRefusedPattern =
      Pattern.compile("^(.*?): (Connection refused)$");
  static final Pattern permissionDeniedPattern =
      Pattern.compile("^(.*?): (Permission denied)$");
  static final Pattern noSuchFilePattern =
      Pattern.compile("^(.*?): (No such file or directory)$");

  static {
    registerHandler(versionPattern, (task, match) -> handleVersion(task, match));
    registerHandler(inputPattern, FfmpegTask::parseInputLine);
    registerHandler(openedPattern,
        FfmpegOutputParser::handleFileOpened);
    registerHandler(
        streamPattern,
        (task, match) ->
            task.parseStreamLine(match));
    // Because parseLine uses matches(), the whole line must be one key=value pair, such as
    // 'time=00:01:02.50'.
    registerHandler(Pattern.compile("(\\w+)=\\s*([\\w:.]+)"),
        (task, match) -> handleKeyValue(task, match));
    registerHandler(configurationPattern,
        (task, match) -> handleConfiguration(task, match));
    registerHandler(
        connectionRefusedPattern,
        (task, match) ->
            handleConnectionRefused(task, match));
    registerHandler(
        permissionDeniedPattern,
        (task, match) ->
            handlePermissionDenied(task, match));
    registerHandler(
        noSuchFilePattern,
        (task, match) ->
            handleNoSuchFile(task, match));
  }

  private static void registerHandler(
      Pattern pattern, BiConsumer<FfmpegTask, Matcher> handler) {
    patternHandlers.put(pattern, handler);
  }

  private static void handleVersion(
      FfmpegTask task, Matcher matcher) {

  }

  private static void handleFileOpened(
      FfmpegTask task, Matcher matcher) {
    // Wrapped in Optional because the listener field may be null; with no listener, the line has
    // no effect.
    Optional.ofNullable(task.listener).ifPresent(FfmpegListener::onFileOpened);
  }

  private static void handleKeyValue(
      FfmpegTask task, Matcher matcher) {

  }

  private static void handleConnectionRefused(
      FfmpegTask task, Matcher matcher) {
    Optional.ofNullable(task.listener)
        .ifPresent((it) -> notifyConnectionRefused(matcher, it));
  }

  private static void notifyConnectionRefused(Matcher matcher, FfmpegListener it) {
    String message = matcher.group(2);
    String path = matcher.group(1);
    // Group 1 is the text before the colon and group 2 the error text. The listener receives the
    // fixed code 3.
    it.onError(3);
  }

  private static void handlePermissionDenied(
      FfmpegTask task, Matcher matcher) {
    Optional.ofNullable(task.listener)
        .ifPresent((it) -> notifyPermissionDenied(matcher, it));
  }

  private static void notifyPermissionDenied(Matcher matcher, FfmpegListener it) {
    String message = matcher.group(2);
    String path = matcher.group(1);
    // The listener receives the fixed code 10 for this error.
    it.onError(10);
  }

  private static void handleNoSuchFile(
      FfmpegTask task, Matcher matcher) {
    Optional.ofNullable(task.listener)
        .ifPresent((it) -> notifyNoSuchFile(matcher, it));
  }

  private static void notifyNoSuchFile(Matcher matcher, FfmpegListener it) {
    String message = matcher.group(2);
    String path = matcher.group(1);
    // The listener receives the fixed code 11 for this error.
    it.onError(11);
  }

  // Hands the line to the first registered pattern that matches it
  public static void parseLine(FfmpegTask cmd, String line) {
    // The HashMap's iteration order decides which pattern is tried first. The loop stops at the
    // first full-line match, so each line reaches at most one handler.
    for (Map.Entry<Pattern, BiConsumer<FfmpegTask, Matcher>> entry : patternHandlers.entrySet()) {
      Pattern pattern = entry.getKey();
      Matcher matcher = pattern.matcher(line);
      if (matcher.matches()) {
        entry.getValue().accept(cmd, matcher);
        break;
      }
    }
  }

  private static void handleConfiguration(
      FfmpegTask task, Matcher matcher) {
  }
}
