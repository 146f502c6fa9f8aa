/*
 * Holds the activity that ActivityProvider hands to injected players.
 */
package unnamed;

import android.app.Activity;

public final class ActivityModule {
    final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
