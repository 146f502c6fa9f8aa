package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.telvovia.stbemu.App;

import java.util.Locale;

/**
 * What the settings screens do after a change: the app's language, a short message, and the
 * profile read again.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Puts the language of the settings ("default" is the system's) on the app's resources. */
    public static void applyLanguage() {
        // Reads only the settings row with id 1; without it the system language is used.
        NetworkSettings settings = EventBus.instance.getEntityStore().findById(NetworkSettings.class, 1L);
        String language = settings == null ? null : settings.app_language;
        // Null, empty and "default" all mean the system's language. Any other value goes to Locale
        // as it is.
        Locale locale = language == null || language.isEmpty() || "default".equals(language)
                ? Locale.getDefault() : new Locale(language);
        Resources resources = App.getAppResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void showToast(Context context, String text) {
        ActionRouter.showToast(context, text);
    }

    /** A setting changed: the active profile is read again with it. */
    public static void onSettingsChanged(Activity activity) {
        EventBus.instance.getAppSettings().restoreProfile();
    }
}
