package unnamed;

/**
 * The player as the portal page drives it: active while the page is.
 */
public interface PlayerDriver {
    /**
     * Every Player must take this, since Player extends PlayerDriver.
     */
    void setActive(boolean active);
}
