package unnamed;

/**
 * One audio, video or subtitle track.
 */
public interface StorageInfo {
    boolean isRemovable();

    int getFlags();

    int getVolumeId();

    String getLabel();

    String[] getPaths();

    String getUuid();

    int getMaxSize();

    String getState();
}
