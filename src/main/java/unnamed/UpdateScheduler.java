package unnamed;

import java.util.Calendar;

import android.content.Context;
import io.reactivex.Observable;

/**
 * Looks for app updates, stores them and installs one.
 */
public interface UpdateScheduler {
    String getChannel();

    Calendar getNextCheck();

    Observable<ReleaseResponse> fetchReleases();

    /**
     * updateId picks the update to install. A failure comes out as InstallException.
     */
    void scheduleUpdate(Context context, long updateId) throws InstallException;

    /** A step of a download, as the progress dialog shows it. */
    interface Listener {
    }
}
