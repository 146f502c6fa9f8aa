package unnamed;

/**
 * A script object that the portal page uses: set up when the page loads (init), and torn down
 * when the page goes (onDestroy).
 */
public interface Lifecycle {
    void init();

    void onDestroy();
}
