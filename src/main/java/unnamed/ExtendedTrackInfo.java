/*
 * A TrackInfo with no extra state or behaviour of its own.
 */
package unnamed;

public final class ExtendedTrackInfo extends TrackInfo {}
