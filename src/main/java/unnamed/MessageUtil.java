package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Device facts that the remote-control announcement and the window bridge read.
 */
public final class MessageUtil {
    private MessageUtil() {
    }

    /** The device's own id, 16 hex digits on current devices. */
    public static String getDeviceSerial(Context context) {
        // Settings.Secure.getString returns null when the value is absent, and callers get that
        // null.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static WindowManager windowManager(Context context) {
        // Any Context works; the service is looked up on every call.
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
