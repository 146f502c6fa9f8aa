/*
 * Plain field store behind DisplayParams: each setter overwrites one field and each getter returns
 * it, with no validation and no rules linking fields. Integers start at 0, fullscreen and muted at
 * false, and strings at null. Muted, the extra, the direct-address flag and the interface address
 * can be written here but have no getter to read them back.
 */
package unnamed;

import com.annimon.stream.Optional;

/**
 * Mutable bag of display parameters, carried from the old engine to the new one in replacePlayer.
 */
public final class DisplayParamsImpl implements DisplayParams {
    /**
     * Zero is the starting value for these settings; any int, including negatives, is stored
     * unchanged.
     */
    private int mode = 0;
    private int scale = 0;
    private int rotation = 0;
    private int zoom = 0;
    private int quality = 0;
    private boolean fullscreen = false;
    private int width;
    private int height;
    private int displayWidth;
    private int displayHeight;
    /**
     * An int flag rather than a boolean: 0 until markInitialized, then 1, and nothing here sets it
     * back to 0.
     */
    private int initialized;
    /**
     * Same one-way flag as initialized, set to 1 by markReady.
     */
    private int ready;
    private String sourcePath;
    private String sourceName;
    private boolean muted = false;
    /**
     * Null until setExtra is first called, and an Optional from then on.
     */
    private Optional<String> optionalExtra;
    @Override
    public final int getMode() {
        return this.mode;
    }

    @Override
    public final void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getScale() {
        return this.scale;
    }

    @Override
    public final void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    public final int getRotation() {
        return this.rotation;
    }

    @Override
    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public final int getZoom() {
        return this.zoom;
    }

    @Override
    public final void setZoom(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public final int getQuality() {
        return this.quality;
    }

    @Override
    public final void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public final boolean isFullscreen() {
        return this.fullscreen;
    }

    @Override
    public final void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final void setWidth(int width) {
        this.width = width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final void setHeight(int height) {
        this.height = height;
    }

    @Override
    public final int getDisplayWidth() {
        return this.displayWidth;
    }

    @Override
    public final void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    @Override
    public final int getDisplayHeight() {
        return this.displayHeight;
    }

    @Override
    public final void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    @Override
    public final int getInitialized() {
        return this.initialized;
    }

    /**
     * Repeated calls keep the value at 1, so callers can test it for 0 or 1 only.
     */
    @Override
    public final void markInitialized() {
        this.initialized = 1;
    }

    @Override
    public final int getReady() {
        return this.ready;
    }

    @Override
    public final void markReady() {
        this.ready = 1;
    }

    @Override
    public final String getSourcePath() {
        return this.sourcePath;
    }

    @Override
    public final void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @Override
    public final String getSourceName() {
        return this.sourceName;
    }

    @Override
    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * A null extra becomes an empty Optional rather than a wrapped null, so a later presence check
     * finds no value.
     */
    @Override
    public final void setExtra(String extra) {
        // Wrapped with Optional.ofNullable, so a null extra is also stored as the wrapped value.
        this.optionalExtra = Optional.ofNullable(extra);
    }
    /**
     * Margins and frame size also start at 0 and accept any int.
     */
    private int leftMargin;
    private int topMargin;
    private int frameWidth;
    private int frameHeight;
    /**
     * The sample aspect ratio starts at 1:1; with no setter here, only the reset methods write
     * these fields, and they write 1.
     */
    private int sarNum = 1;
    private int sarDen = 1;
    /**
     * Written only through setters; this class never reads either value.
     */
    private boolean directAddress;
    private String interfaceAddress;

    @Override
    public final int getLeftMargin() {
        return this.leftMargin;
    }

    @Override
    public final void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    @Override
    public final int getTopMargin() {
        return this.topMargin;
    }

    @Override
    public final void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public final int getFrameWidth() {
        return this.frameWidth;
    }

    @Override
    public final void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    @Override
    public final int getFrameHeight() {
        return this.frameHeight;
    }

    @Override
    public final void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    @Override
    public final int getSarNum() {
        return this.sarNum;
    }

    @Override
    public final int getSarDen() {
        return this.sarDen;
    }

    /**
     * Puts the default back, e.g. after resetSarNum and resetSarDen getSarNum and getSarDen both
     * return 1.
     */
    @Override
    public final void resetSarNum() {
        this.sarNum = 1;
    }

    @Override
    public final void resetSarDen() {
        this.sarDen = 1;
    }

    @Override
    public final void setDirectAddress(boolean directAddress) {
        this.directAddress = directAddress;
    }

    @Override
    public final void setInterfaceAddress(String interfaceAddress) {
        this.interfaceAddress = interfaceAddress;
    }
}
