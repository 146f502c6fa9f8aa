package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The inputs of a running ffmpeg, by their number.
 */
public final class FfmpegInputs {
    private final Map<Integer, FfmpegInput> inputs = new HashMap<>();

    /**
     * Returns the live map itself, so callers add and read inputs through it.
     */
    public Map<Integer, FfmpegInput> getInputs() {
        return inputs;
    }
}
