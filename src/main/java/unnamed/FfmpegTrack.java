package unnamed;

/**
 * A stream of an ffmpeg input ("Stream #0:1[0x2](eng): Audio: aac"): the input's number, the
 * stream's number, its id, its format and the rest of the line.
 */
public abstract class FfmpegTrack {
    public final int inputIndex;
    public final int streamIndex;
    public final String id;
    public final String format;
    public final String extra;

    /**
     * Values are stored as given; for "Stream #0:1", inputIndex is 0 and streamIndex is 1.
     */
    protected FfmpegTrack(int inputIndex, int streamIndex, String id, String format, String extra) {
        this.inputIndex = inputIndex;
        this.streamIndex = streamIndex;
        this.id = id;
        this.format = format;
        this.extra = extra;
    }

    /**
     * Returns the same value as the public field.
     */
    public int getInputIndex() {
        return inputIndex;
    }
}
