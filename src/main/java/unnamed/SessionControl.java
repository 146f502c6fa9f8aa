package unnamed;

/**
 * The media session that shows and controls playback.
 */
public interface SessionControl {
    void start();

    void release();
}
