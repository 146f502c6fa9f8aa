/*
 * A final, empty subclass of TrackInfo that behaves exactly like TrackInfo.
 */
package unnamed;

public final class DefaultVideoPlayer extends TrackInfo {
}
