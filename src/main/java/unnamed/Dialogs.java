package unnamed;

import android.app.Activity;
import android.view.View;

import com.annimon.stream.Optional;

/**
 * Opens the settings screen and reaches the overlay and video views of the current main screen.
 */
public interface Dialogs {
    void openSettings();

    void setActivity(Activity activity);

    /**
     * Returns an Optional, so an absent view comes back empty rather than as null.
     */
    Optional<View> getOverlayView();

    Optional<View> getVideoContainer();
}
