package unnamed;

/**
 * The box's volume, 0 to 100, as the page reads and sets it.
 */
public interface VolumeControl {
    int getVolume();

    /**
     * Takes the same 0 to 100 scale that getVolume returns.
     */
    void setVolume(int volume);
}
