package unnamed;

import android.content.Context;

/**
 * Something the app attaches to and detaches from a context.
 */
public interface LifecycleHook {
    void onDetach(Context context);

    void onAttach(Context context);

    /** Stops what onAttach started. */
    void onCreate();
}
