package unnamed;

/**
 * Told what a running ffmpeg does: started, opened its output, failed with the parser's code
 * (3 connection refused, 10 permission denied, 11 no such file), exited.
 */
public interface FfmpegListener {
    void onStart();

    void onFileOpened();

    /**
     * The code arrives exactly as the parser produced it; the known values are listed above.
     */
    void onError(int code);

    void onExit();
}
