package unnamed;

/**
 * A state change of a player (its type is one of the player states); recycled once handled.
 */
public interface PlayerEvent {
    int getType();

    boolean isIgnored();

    void recycle();
}
