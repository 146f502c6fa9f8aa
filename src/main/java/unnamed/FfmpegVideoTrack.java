package unnamed;

/**
 * Video stream of an ffmpeg input.
 */
public final class FfmpegVideoTrack extends FfmpegTrack {
    /**
     * Arguments pass to FfmpegTrack unchanged; this class only marks the stream as video.
     */
    public FfmpegVideoTrack(int inputIndex, int streamIndex, String id, String format, String extra) {
        super(inputIndex, streamIndex, id, format, extra);
    }
}
