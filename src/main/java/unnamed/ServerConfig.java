package unnamed;

/**
 * What the network remote's discovery tells the phone: the box's name, and the key that pairs it.
 */
public interface ServerConfig {
    /** The name the remote shows for this box. */
    String getLabel();

    /** The pairing key (the remote-control password). */
    String getDescription();
}
