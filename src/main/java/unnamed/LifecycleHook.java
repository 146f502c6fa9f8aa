package unnamed;

import android.content.Context;

/**
 * Something the app starts with a context, restarts and stops.
 */
public interface LifecycleHook {
    void restart(Context context);

    void start(Context context);

    /** Stops what start started. */
    void stop();
}
