/*
 * Posts up to three ongoing recommendation notifications, one per stored profile in list order,
 * each opening MainActivity with that profile's id through a rebuilt task stack. It does nothing
 * below API 21 and creates its notification channel on API 26 and up. One NotificationData object
 * is refilled for each profile and then copied into a NotificationCompat builder. The notification
 * id is the loop count, so each run reuses ids 0 to 2.
 */
package com.telvovia.stbemu.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.telvovia.stbemu.activities.MainActivity;

import java.util.List;

import tv.danmaku.ijk.media.player_x86_64.R;

import unnamed.EntityStore;
import unnamed.EventBus;
import timber.log.Timber;
import androidx.core.app.NotificationCompat;
import unnamed.NotificationData;
import unnamed.DBProfile;
import androidx.core.R.dimen;
import androidx.core.app.TaskStackBuilder;

public class UpdateRecommendationsService extends IntentService {
    /**
     * Caps how many profiles get a notification and is also the top priority value, with
     * priorities counting down from it.
     */
    private static final int MAX_RECOMMENDATIONS = 3;

    public EntityStore repository;

    public UpdateRecommendationsService() {
        super("RecommendationService");
        EventBus.instance.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (android.os.Build.VERSION.SDK_INT < 21) {
            return;
        }
        List<DBProfile> profiles = repository.listAll(DBProfile.class);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // Repeated calls with the same channel id do not create duplicates, so this can run on
            // every intent.
            mNotificationManager.createNotificationChannel(new NotificationChannel("iptv-portals",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        try {
            int count = 0;
            NotificationData data = new NotificationData();
            data.context = getApplicationContext();
            for (DBProfile profile : profiles) {
                String subtitle = getApplicationContext().getString(R.string.app_name);
                String title = profile.getName();
                data.imageUri = profile.screenshot;
                // Only the first notification (count 0) is auto-cancelled, and priorities run 3,
                // 2, 1 for counts 0, 1, 2.
                data.autoCancel = count == 0;
                data.priority = MAX_RECOMMENDATIONS - count;
                data.title = title;
                data.iconResId = com.telvovia.stbemu.R.drawable.ic_logo;
                data.subtitle = subtitle;
                Intent openIntent = new Intent(this, MainActivity.class);
                openIntent.putExtra("profile-id", profile.getId());
                TaskStackBuilder stack = TaskStackBuilder.create(this);
                stack.addParentStack(new ComponentName(this, MainActivity.class));
                stack.addNextIntent(openIntent);
                // A per-profile action keeps the PendingIntents apart, because they share request
                // code 0 and intent matching ignores extras; without it FLAG_UPDATE_CURRENT would
                // make every notification open the last profile.
                openIntent.setAction(Long.toString(profile.getId()));
                if (stack.getIntentCount() == 0) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                }
                Intent[] intents = stack.getIntents();
                // The root intent is copied and flagged to start a fresh task cleared of older
                // activities, returning to the home screen when backed out of.
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // The getActivities form with an options bundle exists only from API 16, so older
                // versions use the form without FLAG_IMMUTABLE.
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                        ? PendingIntent.getActivities(this, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null)
                        : PendingIntent.getActivities(this, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
                data.contentIntent = pendingIntent;
                data.poster = BitmapFactory.decodeResource(data.context.getResources(),
                        com.telvovia.stbemu.R.drawable.app_default_poster);
                data.extras.putString("android.backgroundImageUri", data.imageUri);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(data.context, "iptv-portals");
                notificationBuilder.setAutoCancel(data.autoCancel);
                notificationBuilder = notificationBuilder.setContentTitle(data.title)
                        .setContentText(data.subtitle);
                notificationBuilder.setPriority(data.priority);
                notificationBuilder.setLocalOnly(true);
                notificationBuilder.setOngoing(true);
                notificationBuilder.setColor(data.context.getResources().getColor(com.telvovia.stbemu.R.color.colorAccent));
                notificationBuilder.setCategory("recommendation");
                Bitmap b = data.poster;
                // On API 27 and up the poster is passed on unscaled.
                if (data.poster != null && android.os.Build.VERSION.SDK_INT < 27) {
                    // Scale the poster down to the maximum large icon size
                    Resources res = data.context.getResources();
                    int iconWidth = res.getDimensionPixelSize(dimen.compat_notification_large_icon_max_width);
                    int iconHeight = res.getDimensionPixelSize(dimen.compat_notification_large_icon_max_height);
                    if (b.getWidth() > iconWidth || b.getHeight() > iconHeight) {
                        // The smaller ratio fits both limits while keeping the aspect; for
                        // example, a 512x256 poster with 128x128 limits gives min(0.25, 0.5) =
                        // 0.25 and becomes 128x64. Math.max(1, ...) avoids dividing by zero.
                        double ratio = Math.min(iconWidth / (double) Math.max(1, b.getWidth()),
                                iconHeight / (double) Math.max(1, b.getHeight()));
                        b = Bitmap.createScaledBitmap(b, (int) Math.ceil(b.getWidth() * ratio),
                                (int) Math.ceil(b.getHeight() * ratio), true);
                    }
                }
                notificationBuilder.setLargeIcon(b);
                notificationBuilder = notificationBuilder.setSmallIcon(data.iconResId);
                notificationBuilder.setContentIntent(data.contentIntent);
                notificationBuilder.setExtras(data.extras);
                Notification notification = notificationBuilder.build();
                // A failed notify is only logged, so later profiles are still posted, and count
                // still advances, keeping ids and priorities in step with list position.
                try {
                    mNotificationManager.notify(count, notification);
                } catch (RuntimeException notifyError) {
                    Timber.d(notifyError);
                }
                count++;
                if (count >= MAX_RECOMMENDATIONS) {
                    return;
                }
            }
        } catch (Exception e) {
            // Any other failure ends the whole loop, while notifications already posted stay.
            Timber.d(e);
        }
    }
}
