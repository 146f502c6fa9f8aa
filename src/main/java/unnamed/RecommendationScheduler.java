/*
 * Sets up a repeating alarm that starts UpdateRecommendationsService. It does so only when
 * recommendations are enabled in settings and the device is in television UI mode; in any other
 * case schedule does nothing.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telvovia.stbemu.services.UpdateRecommendationsService;

@SuppressWarnings("SpellCheckingInspection")
public final class RecommendationScheduler implements Scheduler {
    private final Context context;
    protected SettingsStore settings;

    public RecommendationScheduler(final Context context, final SettingsStore settings) {
        this.context = context;
        this.settings = settings;
    }

    @SuppressWarnings("AccessStaticViaInstance")
    @Override
    public final void schedule() {
        if (!this.settings.isRecommendationsEnabled()) {
            return;
        }

        if (TelevisionDetector.isTelevision(this.context)) {
            final AlarmManager manager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            final Intent alarmIntent = new Intent(this.context, UpdateRecommendationsService.class);
            // First run about 5 seconds after the call, then roughly every 30 minutes on the
            // elapsed-time clock, waking the device; being inexact, it lets the system batch runs.
            // The same request code and intent give an equal PendingIntent, so calling again
            // replaces the earlier alarm rather than adding a second one.
            manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 5 * 1000L, 30 * 60000L, PendingIntent.getService(this.context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
