package unnamed;

import android.content.Context;
import io.reactivex.Observable;

/**
 * Looks for app updates, stores them and installs one.
 */
public interface UpdateScheduler {
    String getChannel();

    Observable<ReleaseResponse> fetchReleases();

    void scheduleUpdate(Context context, long updateId) throws InstallException;
}
