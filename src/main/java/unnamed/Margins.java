package unnamed;

/**
 * The video's last margins, as setVideoMargins stored them.
 */
public final class Margins {
    public final int width;
    public final int height;
    public final int left;
    public final int top;

    /**
     * Immutable; storing new margins means building a new instance.
     */
    public Margins(int width, int height, int left, int top) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }
}
