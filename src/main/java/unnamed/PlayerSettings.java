package unnamed;

/**
 * The settings a player reads when it opens a stream.
 */
public interface PlayerSettings {
    int getAspectMode();

    /**
     * A boxed Boolean, so unboxing a null result from an implementation throws.
     */
    Boolean isDirectAddress();

    String getInterfaceAddress();

    String getMulticastScheme();
}
