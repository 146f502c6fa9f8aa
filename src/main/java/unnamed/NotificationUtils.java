package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the app's notifications on its notification channel.
 */
public final class NotificationUtils {
    /**
     * Changing this id makes a new channel; settings the user made on the old one stay there.
     */
    static final String CHANNEL_ID = "stbemu";

    private NotificationUtils() {
    }

    public static final class Builder {
        private final Context context;
        private int icon;
        private String title;
        private String text;
        private boolean autoCancel;
        private final int priority;
        /**
         * Public and optional; when null, tapping the notification opens nothing.
         */
        public PendingIntent contentIntent;

        /** The second argument is the notification's priority (0 the default). */
        public Builder(Context context, byte priority) {
            this.context = context;
            this.priority = priority;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Notification build() {
            // Runs on every build; re-creating an existing id is allowed and adds no second
            // channel.
            if (Build.VERSION.SDK_INT >= 26) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, context.getString(com.telvovia.stbemu.R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            // On API 26 and later the channel's low importance governs, not setPriority. The icon
            // must be set, since 0 is not a valid small icon.
            return new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(autoCancel)
                    .setPriority(priority)
                    .setContentIntent(contentIntent)
                    .build();
        }
    }
}
