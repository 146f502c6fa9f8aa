/*
 * Binds to an activity and, through the ActivityHook calls, casts it to MainActivity to reload its
 * player or recreates it; bind must come first, since both use the stored activity.
 */
package unnamed;

import android.app.Activity;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.activities.MainActivity;

public final class MainActivityNavigator implements ActivityHook {
    private Activity activity;

    @Override
    public final void bind(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final String getTag() {
        return App.TAG;
    }

    @Override
    public final void attach() {
        ((MainActivity)activity).reloadPlayer();
    }

    @Override
    public final void restart() {
        activity.recreate();
    }

}
