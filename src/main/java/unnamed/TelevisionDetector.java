/*
 * Decides once per process whether the UI mode manager reports television mode. The answer is
 * cached in a static field and reused on later calls.
 */
package unnamed;

import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Utility class to detect if the app is running on an Android TV
 */
public final class TelevisionDetector {
    /**
     * Null until the first call and set on that call; it is not synchronized.
     */
    private static Boolean televisionCache;

    public static boolean isTelevision(final Context context) {
        if (televisionCache == null) {
            // A missing UI mode service gives false, and that false is cached too, so later calls
            // don't check again.
            televisionCache = Optional.ofNullable(context.getApplicationContext().getSystemService(Context.UI_MODE_SERVICE))
                    .map(TelevisionDetector::toUiModeManager)
                    .map(TelevisionDetector::isTelevisionMode)
                    .orElse(false);
        }

        return televisionCache;
    }

    private static UiModeManager toUiModeManager(Object o) {
        return (UiModeManager) o;
    }

    private static Boolean isTelevisionMode(UiModeManager uiModeManager) {
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
