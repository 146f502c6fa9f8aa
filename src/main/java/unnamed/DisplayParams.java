package unnamed;

/**
 * Facts about the video that plays.
 */
public interface DisplayParams {
    int getMode();

    void setMode(int mode);

    int getScale();

    void setScale(int scale);

    int getRotation();

    void setRotation(int rotation);

    int getZoom();

    void setZoom(int zoom);

    int getQuality();

    void setQuality(int quality);

    boolean isFullscreen();

    void setFullscreen(boolean fullscreen);

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    int getDisplayWidth();

    void setDisplayWidth(int displayWidth);

    int getDisplayHeight();

    void setDisplayHeight(int displayHeight);

    /**
     * An int flag: DisplayParamsImpl returns 0 until markInitialized, then 1; getReady works the
     * same way with markReady.
     */
    int getInitialized();

    void markInitialized();

    int getReady();

    void markReady();

    /**
     * Null on a fresh DisplayParamsImpl until setSourcePath runs.
     */
    String getSourcePath();

    void setSourcePath(String sourcePath);

    String getSourceName();

    void setSourceName(String sourceName);

    void setMuted(boolean muted);

    void setExtra(String extra);

    int getLeftMargin();

    void setLeftMargin(int leftMargin);

    int getTopMargin();

    void setTopMargin(int topMargin);

    int getFrameWidth();

    void setFrameWidth(int frameWidth);

    int getFrameHeight();

    void setFrameHeight(int frameHeight);

    /** The sample aspect ratio's numerator, 1 unless the engine reported one. */
    int getSarNum();

    /**
     * Starts at 1 and resetSarDen sets it back to 1, so in DisplayParamsImpl the denominator is
     * never 0.
     */
    int getSarDen();

    void resetSarNum();

    void resetSarDen();

    void setDirectAddress(boolean directAddress);

    void setInterfaceAddress(String interfaceAddress);
}
