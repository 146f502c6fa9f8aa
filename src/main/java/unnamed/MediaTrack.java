package unnamed;

/**
 * One audio, video or subtitle track.
 */
public interface MediaTrack {
    /**
     * MpvPlayer hands out bare TrackInfo objects and empty lists of these.
     */
    boolean isRemovable();

    int getFlags();

    int getId();

    String getName();

    String[] getLanguages();

    String getUuid();

    int getMaxSize();

    String getState();
}
