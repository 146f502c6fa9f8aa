package unnamed;

/**
 * An item of a running ffmpeg's output stream.
 */
public class FfmpegEvent {
}
