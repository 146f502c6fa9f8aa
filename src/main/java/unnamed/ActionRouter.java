package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

/**
 * The app-wide helpers for the UI thread, messages and dialogs, resources, device ids and the
 * screens that the menus and the page open.
 */
public final class ActionRouter {
    /**
     * Bound to the main looper at class load, so it can post from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A profile's device ids as the settings screen shows them. */
    public static final class Result {
        public final String deviceId;
        public final String deviceId2;
        /** The signature the portal gave this device; "" until it gave one. */
        public final String deviceSignature;

        Result(String deviceId, String deviceId2, String deviceSignature) {
            this.deviceId = deviceId;
            this.deviceId2 = deviceId2;
            this.deviceSignature = deviceSignature;
        }
    }

    private ActionRouter() {
    }

    /** Runs on the main thread, after the current message. */
    public static void postToMainThread(Context context, Runnable action) {
        // Always posts, even from the main thread, so the action runs only after the caller has
        // returned.
        mainHandler.post(action);
    }

    /** Reads a field that is not public. */
    public static Object readField(Field field, Object target) throws IllegalAccessException {
        // The access flag stays set on this Field object for every later caller.
        field.setAccessible(true);
        return field.get(target);
    }

    public static void runOnUiThread(Context context, Runnable action) {
        runOnMainThread(context, action);
    }

    /** Runs at once when on the main thread, else posts to it. */
    public static void runOnMainThread(Context context, Runnable action) {
        // A thread with no looper gets null here, so it posts too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /** Runs on the main thread, which owns the views, and returns once it has run. */
    public static void execute(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
            return;
        }
        // The FutureTask lets this thread wait for the action; an exception in the action is
        // caught inside the task.
        java.util.concurrent.FutureTask<Void> task = new java.util.concurrent.FutureTask<>(action, null);
        mainHandler.post(task);
        try {
            // Blocks until the main thread has run it. Calling this from a thread that the main
            // thread is waiting on makes both wait forever.
            task.get();
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set; the posted action may still run later.
            Thread.currentThread().interrupt();
        } catch (java.util.concurrent.ExecutionException e) {
            // The action's exception is logged, not thrown to the caller.
            Timber.e(e.getCause());
        }
    }

    /** Reads a stream to its end and drops what it holds, so a process never blocks on it. */
    public static void drain(InputStream stream) {
        byte[] buffer = new byte[4096];
        try {
            // The stream is left open; closing it stays with the caller.
            while (stream.read(buffer) != -1) {
                // discarded
            }
        } catch (IOException e) {
            // A read error ends the drain early.
            Timber.e(e);
        }
    }

    /** Runs the action; when the settings are password-protected, only after the password. */
    public static void runProtected(Context context, boolean isProtected, Runnable action) {
        if (!isProtected) {
            action.run();
            return;
        }
        // The settings are the single row with id 1. A missing row or password leaves the password
        // empty.
        NetworkSettings settings = EventBus.instance.getEntityStore().findById(NetworkSettings.class, 1L);
        String password = settings == null || settings.settings_password == null ? "" : settings.settings_password;
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(context)
                .setTitle(android.R.string.dialog_alert_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The password is read when the dialog opens and is compared exactly, case
                    // included.
                    if (password.equals(input.getText().toString())) {
                        action.run();
                    } else {
                        // A wrong password runs nothing and asks no second time.
                        showToast(context, "Wrong password");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showToast(Context context, String text) {
        // Can be called from any thread.
        runOnMainThread(context, () -> UiToaster.show(context, text));
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, String title, String text) {
        // The context must be able to show a window, as an activity's can.
        runOnMainThread(context, () -> new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }

    public static void showError(Context context, String text) {
        Timber.e(text);
        showToast(context, text);
    }

    public static void showErrorDialog(Context context, String title, String text) {
        Timber.e("%s: %s", title, text);
        showMessage(context, title, text);
    }

    public static void showDialog(Context context, int titleRes, int messageRes, boolean cancelable) {
        runOnMainThread(context, () -> new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }

    /** The text of a resource: a raw file's content, or a string. */
    public static String getResourceString(int resId) {
        // An id that names no resource throws before either branch runs.
        if ("raw".equals(App.getContext().getResources().getResourceTypeName(resId))) {
            return resolve(resId);
        }
        return App.getContext().getString(resId);
    }

    /** The text of a raw resource. */
    public static String resolve(int rawRes) {
        try (InputStream in = App.getContext().getResources().openRawResource(rawRes)) {
            return StreamUtils.readString(in, "UTF-8");
        } catch (IOException e) {
            Timber.e(e);
            // A read failure is logged and gives "".
            return "";
        }
    }

    /** The text of an asset, or "" when it can't be read. */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return StreamUtils.readString(in, "UTF-8");
        } catch (IOException e) {
            Timber.e(e);
            return "";
        }
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The unit is the whole power of 1024: 1536 gives unit 1, "1.5 KB"; 1048576 gives unit 2,
        // "1.0 MB". Values under 1024, negative ones included, take the branch above.
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        // Locale.US keeps a dot as the decimal mark whatever the device's language.
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    public static String formatSize(Long bytes) {
        // A null size shows as "0 B".
        return formatBytes(bytes == null ? 0 : bytes);
    }

    /** At least 600dp on the smaller side. */
    public static boolean isTablet(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Pixels divided by density give dp: 1200x1920 at density 2 is 600dp on the smaller side,
        // so it counts as a tablet.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600;
    }

    /** Lets a tablet turn with the device. */
    public static void applyTabletLayout(Context context) {
        // A context that is not an activity is left as it is.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    public static void hideLoading(Context context) {
        Timber.d("Page loaded");
    }

    public static void onCacheError(Context context) {
        showToast(context, "The network cache can't be used; it is turned off");
    }

    public static void openUrl(Context context, String url) {
        // NEW_TASK lets a context that is not an activity start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the URL, an error toast is shown instead of a crash.
            showError(context, "No app opens " + url);
        }
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, AppSettings.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The about screen, which the drawer and the toolbar open without the password. */
    public static void startAction(MainActivity activity) {
        AppSettings.openSection(activity, AppSettings.ABOUT, R.string.about);
    }

    public static void startInputSettings() {
        Context context = App.getContext();
        context.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void selectInput(MainActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
    }

    public static void exitApp(Context context) {
        // Any other context closes nothing.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    /** This installation's id, kept in the app's preferences. */
    public static String getDeviceId() {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(App.getContext());
        String id = prefs.getString("device_id", null);
        // Made on the first call and kept after; the same id comes back until the app's data is
        // cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getDeviceHash(Context context) {
        // The first 8 characters of the SHA-1 of the installation id.
        return new CryptoHasher().sha1(getDeviceId()).substring(0, 8);
    }

    /** Sets the profile's device id by the mode: 0 random, 1 from the MAC address. */
    public static void configure(Context context, DBProfile profile, int mode) {
        Result ids = create(context, profile, mode);
        // Only device_id changes; the profile is not stored here.
        profile.device_id = ids.deviceId;
    }

    public static Result create(Context context, DBProfile profile, int mode) {
        return create(context, profile, mode, "");
    }

    /** Device ids by the mode: 0 random, 1 from the MAC address, 2 from the seed. */
    public static Result create(Context context, DBProfile profile, int mode, String seed) {
        CryptoHasher hasher = new CryptoHasher();
        String deviceId;
        if (mode == 1) {
            // The same MAC always gives the same id. A null MAC is hashed as the text "null".
            deviceId = hasher.sha256(String.valueOf(profile.mac_address)).toUpperCase(Locale.US);
        } else if (mode == 2) {
            deviceId = hasher.sha256(seed).toUpperCase(Locale.US);
        } else {
            // Every mode other than 1 and 2, negatives included, gives a new random id on each
            // call.
            deviceId = hasher.sha256(UUID.randomUUID().toString()).toUpperCase(Locale.US);
        }
        // Null fields become "", so a Result never holds a null.
        String deviceId2 = profile.device_id2 == null ? "" : profile.device_id2;
        String signature = profile.device_signature == null ? "" : profile.device_signature;
        return new Result(deviceId, deviceId2, signature);
    }
}
