package unnamed;

import android.content.Context;

/**
 * Shows messages and progress to the user from any thread.
 */
public interface ViewHost {
    void post(Runnable runnable);

    void showByName(Context context, String text);

    /**
     * Shows the string resource resId, where showByName shows the text as given.
     */
    void showById(Context context, int resId);

    void reset();
}
