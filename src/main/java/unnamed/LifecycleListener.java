package unnamed;

/**
 * Callbacks for show, hide, pause, resume and destroy events.
 */
public interface LifecycleListener {

    void onShow();
    void onHide();
    void onPause();
    void onResume();
    void onDestroy();
    void onFocus();
    void onShowControls();

    /** Lets go of what the controls hold; most controls hold nothing. */
    default void onRelease() {
    }

    /** Sets up the controls' toolbar, where they have one. */
    default void initToolbar() {
    }

}
