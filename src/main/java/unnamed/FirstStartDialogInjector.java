package unnamed;

import com.telvovia.stbemu.activities.FirstStartDialogActivity;

public final class FirstStartDialogInjector {
    /**
     * Injects {@link FirstStartDialogActivity} dependencies
     *
     * @param target The {@link FirstStartDialogActivity} instance
     * @param root   The {@link AppSettings3} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final FirstStartDialogActivity target, final AppSettings3 root) {
        target.settings = root;
    }
}
