/*
 * Describes a player's video as Gson-serializable data: frame rate, bit rate, picture size and its
 * reduced aspect ratio. Equality and hashing cover all six fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class VideoInfo3 {
  /**
   * The size fields use different JSON names: width is written as pictureWidth and height as
   * pictureHeight.
   */
  @SerializedName("bitRate")
  private int bitRate;
  @SerializedName("frameRate")
  private float frameRate;
  @SerializedName("pictureWidth")
  private int width;
  @SerializedName("pictureHeight")
  private int height;
  @SerializedName("hPAR")
  private int hPAR;
  @SerializedName("vPAR")
  private int vPAR;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VideoInfo3)) {
      return false;
    }
    VideoInfo3 other = (VideoInfo3) o;
    // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which matches
    // floatToIntBits in hashCode.
    if (Float.compare(frameRate, other.frameRate) != 0) {
      return false;
    }
    if (bitRate != other.bitRate) {
      return false;
    }
    if (width != other.width) {
      return false;
    }
    if (height != other.height) {
      return false;
    }
    if (hPAR != other.hPAR) {
      return false;
    }
    return vPAR == other.vPAR;
  }

  @Override
  public final int hashCode() {
    return (((((Float.floatToIntBits(frameRate) + 59) * 59 + bitRate) * 59 + width) * 59 + height)
        * 59 + hPAR) * 59 + vPAR;
  }

  @Override
  public final String toString() {
    return "VideoInfo(frameRate=" + frameRate + ", bitRate=" + bitRate + ", width=" + width
        + ", height=" + height + ", hPAR=" + hPAR + ", vPAR=" + vPAR + ")";
  }

  public VideoInfo3(Player player) {
    // The frame rate is fixed at 30 and the bit rate stays 0; only the size comes from the player.
    frameRate = 30f;
    hPAR = 16;
    vPAR = 9;
    width = player.getVideoWidth();
    height = player.getVideoHeight();
    // Reduce the picture size to its aspect ratio, 16:9 when the size is unknown
    final int GCD = gcd(width, height);
    // gcd returns 0 only when width and height are both 0. Example: 1920x1080 gives gcd 120 and a
    // ratio of 16:9.
    if (GCD == 0) {
      hPAR = 16;
      vPAR = 9;
    } else {
      hPAR = width / GCD;
      vPAR = height / GCD;
    }
  }

  /**
   * Euclid's algorithm. Example: (1920, 1080) → (1080, 840) → (840, 240) → (240, 120) → (120, 0),
   * giving 120.
   */
  private static int gcd(int p, int q) {
    if (q == 0) {
      return p;
    } else {
      return gcd(q, p % q);
    }
  }
}
