/*
 * Lets a host take a listener that is handed the system-window insets as a Rect.
 */
package unnamed;

import android.graphics.Rect;

public interface FitSystemWindowsHost {

    void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener);

    interface OnFitSystemWindowsListener {
        void onFitSystemWindows(Rect rect);
    }
}
