/*
 * Static Android helpers: a process-wide Wi-Fi multicast lock that acquireMulticastLock creates
 * and releaseMulticastLock drops, a display-size lookup that prefers the larger of real and
 * application metrics, and splitting a language string into language and country.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import timber.log.Timber;

public class DeviceUtils {
    private static final String TAG = "cjj";
    /**
     * Shared by all callers; replaced by a new lock whenever it is missing or no longer held, and
     * left alone while held.
     */
    private static WifiManager.MulticastLock multicastLock;

    public static void acquireMulticastLock(Context context) {
        if (multicastLock == null || !multicastLock.isHeld()) {
            multicastLock = ((WifiManager) context.getSystemService("wifi")).createMulticastLock("StbEmu MultiCast Lock");
            multicastLock.setReferenceCounted(true);
            multicastLock.acquire();
            Log.i(TAG, "Wi-Fi MultiCast Locked: " + multicastLock.isHeld());
            try {
                // Blocks the calling thread for 500 ms after a new lock is acquired; an
                // interruption ends the wait early and is only printed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void releaseMulticastLock() {
        // Reference counting is on, so this single release balances the single acquire made when
        // the lock was created.
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
    }

    static DisplayMetrics getDisplayMetrics(Context context) {
        boolean useSimpleApi = false;
        DisplayMetrics realDM = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        try {
            display.getRealMetrics(realDM);
            Timber.d("Real display metrics: " + realDM.widthPixels + "x" + realDM.heightPixels);
        } catch (NoSuchMethodError e) {
            useSimpleApi = true;
        }
        if (useSimpleApi) {
            display.getMetrics(realDM);
            Timber.d("Simple display metrics: " + realDM.widthPixels + "x" + realDM.heightPixels);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        Timber.d("Compare display metrics: " + metrics.widthPixels + "x" + metrics.heightPixels);
        DisplayMetrics resultDM = realDM;
        // The application metrics win when either dimension is larger, e.g. real 1920x1080 against
        // 1920x1200 returns the 1920x1200 metrics.
        if (metrics.widthPixels > realDM.widthPixels || metrics.heightPixels > realDM.heightPixels) {
            resultDM = metrics;
        }
        return resultDM;
    }

    public static String[] parseLocale(String lang) {
        try {
            // The one-argument Locale takes the whole string as the lowercased language, so the
            // country is always empty, e.g. "en" gives {"en", ""}; only a null lang reaches the
            // catch and yields two "unknown" values.
            Locale locale = new Locale(lang);
            return new String[]{locale.getLanguage(), locale.getCountry()};
        } catch (NullPointerException e) {
            return new String[]{"unknown", "unknown"};
        }
    }
}
