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

}
