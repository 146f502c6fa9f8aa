package unnamed;

import android.app.Activity;

/**
 * Opens the app's screens.
 */
public interface ActivityHook {
    void bind(Activity activity);

    String getTag();

    void attach();

    /** Starts the main screen again, as the box restarts after an update. */
    void restart();
}
