package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app-wide display settings to a screen as it starts: its language and orientation.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void apply(Activity activity) {
        // With no settings row, the language and orientation stay as the system sets them.
        NetworkSettings settings = EventBus.instance.getEntityStore().findById(NetworkSettings.class, 1L);
        if (settings == null) {
            return;
        }
        if (settings.app_language != null && !settings.app_language.isEmpty()) {
            Configuration config = new Configuration(activity.getResources().getConfiguration());
            config.setLocale(new Locale(settings.app_language));
            // Strings that were already loaded keep the old language, so this runs as the screen
            // starts.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
        // Any other value, null included, leaves the orientation unchanged.
        if ("landscape".equals(settings.screen_orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("portrait".equals(settings.screen_orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
}
