/*
 * Snapshot of a player's video size, reduced to an aspect ratio and serialised by Gson under fixed
 * JSON keys. The constructor reads the dimensions once and divides both by their greatest common
 * divisor. equals, hashCode and toString all use the same five fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("SpellCheckingInspection")
public final class VideoInfo {
    /**
     * The constructor never sets the frame rate, so it keeps 30.
     */
    @SerializedName("frameRate")
    private float frameRate = 30;
    @SerializedName("hPAR")
    private int horizontalPar = 16;
    @SerializedName("vPAR")
    private int verticalPar = 9;

    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public VideoInfo(Player player) {
        this.width = player.getVideoWidth();
        this.height = player.getVideoHeight();

        // Example: 1920×1080 has a gcd of 120, which gives 16:9, and 1280×1024 gives 5:4. The gcd
        // is 0 only when both sizes are 0, and then 16:9 is kept instead of dividing by zero.
        int gcf = gcd(width, height);
        if (gcf == 0) {
            this.horizontalPar = 16;
            this.verticalPar = 9;
            return;
        }

        this.horizontalPar = width / gcf;
        this.verticalPar = height / gcf;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof VideoInfo)) {
            return false;
        }

        VideoInfo videoInfoExt = (VideoInfo) o;



        if (Float.compare(frameRate, videoInfoExt.frameRate) != 0) {
            return false;
        }

        if (width != videoInfoExt.width) {
            return false;
        }

        if (height != videoInfoExt.height) {
            return false;
        }

        if (horizontalPar != videoInfoExt.horizontalPar) {
            return false;
        }

        return verticalPar == videoInfoExt.verticalPar;
    }

    @Override
    public final int hashCode() {
        // Mixes in the same fields that equals compares, with 59 as the multiplier, so equal
        // objects get equal hashes.
        int result = 59 + Float.floatToIntBits(frameRate);
        result = result * 59 + width;
        result = result * 59 + height;
        result = result * 59 + horizontalPar;
        result = result * 59 + verticalPar;

        return result;
    }

    @Override
    public final String toString() {
        return "VideoInfoExt(frameRate=" + frameRate + ", width=" + width + ", height=" + height + ", hPAR=" + horizontalPar + ", vPAR=" + verticalPar + ")";
    }

    /**
     * Euclid's algorithm on a rotating pair. gcd(1920, 1080) goes through (1080, 840), (840, 240),
     * (240, 120) and (120, 0), then returns 120. When b is 0 it returns a, so gcd(0, 0) is 0.
     */
    private static int gcd(int a, int b) {
        while (true) {
            int a1 = a;
            a = b;
            if (a == 0) {
                return a1;
            }

            b = a1 % a;
        }
    }
}
