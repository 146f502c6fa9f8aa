package unnamed;

/**
 * Subtitle stream of an ffmpeg input.
 */
public final class FfmpegSubtitleTrack extends FfmpegTrack {
    /**
     * Arguments pass to FfmpegTrack unchanged; this class only marks the stream as subtitles.
     */
    public FfmpegSubtitleTrack(int inputIndex, int streamIndex, String id, String format, String extra) {
        super(inputIndex, streamIndex, id, format, extra);
    }
}
