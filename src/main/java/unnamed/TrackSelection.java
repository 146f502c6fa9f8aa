/*
 * Immutable pair of a track number and whether that track is enabled.
 */
package unnamed;

public final class TrackSelection {

    public final boolean enabled;

    public final int index;

    public TrackSelection(int trackNumber, boolean enabled) {
        this.index = trackNumber;
        this.enabled = enabled;
    }
}
