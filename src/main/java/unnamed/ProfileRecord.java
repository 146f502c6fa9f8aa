package unnamed;

/**
 * A stored profile as the profile manager and the portal web view use it.
 */
public interface ProfileRecord extends Row {
    /** The profile's UUID, which matches it across backups and configs. */
    String getKey();

    boolean isEmulatorDetectionEnabled();

    boolean isXhrHelperEnabled();

    boolean useInitialScaleOnResize();

    void setLocalPathsFix(boolean enabled);

    void setCompatibilityMode(boolean enabled);

    /**
     * ProfileSettings declares the same setter with the same signature, so one implementation
     * serves both interfaces.
     */
    void setMediaPlayerPerChannel(Boolean perChannel);

    void setMediaPlayer(String mediaPlayer);

    /** Whether the portal's second authentication step is answered for it. */
    boolean isAuthFixEnabled();
}
