/*
 * Mutable holder for the values used to build one Android notification: texts, images, icon, click
 * intent and extras. Priority starts at the platform default, auto-cancel starts off, and extras
 * start as an empty Bundle.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

@SuppressWarnings("SpellCheckingInspection")
public final class NotificationData {
    public Context context;
    public String title;
    public String subtitle;
    public Bitmap poster;
    public String imageUri;
    public int iconResId;
    public int priority = Notification.PRIORITY_DEFAULT;
    public boolean autoCancel = false;
    public PendingIntent contentIntent;

    public Bundle extras = new Bundle();
}
