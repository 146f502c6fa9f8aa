package unnamed;

/**
 * A device model with a DVB-T2 tuner, which scans the T2 channels too.
 */
public interface DvbT2Device {
}
