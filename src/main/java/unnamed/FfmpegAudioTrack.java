package unnamed;

/**
 * Audio stream of an ffmpeg input.
 */
public final class FfmpegAudioTrack extends FfmpegTrack {
    /**
     * Arguments pass to FfmpegTrack unchanged; this class only marks the stream as audio.
     */
    public FfmpegAudioTrack(int inputIndex, int streamIndex, String id, String format, String extra) {
        super(inputIndex, streamIndex, id, format, extra);
    }
}
