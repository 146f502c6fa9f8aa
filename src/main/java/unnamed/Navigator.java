package unnamed;

/**
 * The device model settings of a firmware, as the settings screens show them.
 */
public interface Navigator {

}
