package unnamed;

import com.telvovia.stbemu.activities.FirstStartDialogActivity;

public final class FirstStartDialogInjector {
    /**
     * Injects {@link FirstStartDialogActivity} dependencies
     *
     * @param target The {@link FirstStartDialogActivity} instance
     * @param root   The {@link SettingsManager} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final FirstStartDialogActivity target, final SettingsManager root) {
        target.settings = root;
    }
}
