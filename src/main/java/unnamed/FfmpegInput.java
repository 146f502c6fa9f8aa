package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One input that ffmpeg reports ("Input #0, mov,mp4, from 'a.mp4':") with its tracks.
 */
public final class FfmpegInput {
    public final int id;
    public final String[] formats;
    public final String url;
    /**
     * Starts empty and is filled by callers through this shared list.
     */
    public final List<FfmpegTrack> tracks = new ArrayList<>();

    /**
     * The formats array is stored as passed, not copied.
     */
    public FfmpegInput(int id, String[] formats, String url) {
        this.id = id;
        this.formats = formats;
        this.url = url;
    }
}
