package unnamed;

/**
 * Something shown by its name.
 */
public interface Named {
    /**
     * Player.getTrackEvents publishes values of this type.
     */
    String getName();
}
