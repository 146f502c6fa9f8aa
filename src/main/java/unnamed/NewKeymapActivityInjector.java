package unnamed;

import com.telvovia.stbemu.activities.NewKeymapActivity;

public final class NewKeymapActivityInjector {
    /**
     * Injects {@link NewKeymapActivity} dependencies
     *
     * @param target The {@link NewKeymapActivity} instance
     * @param root   The {@link EntityStore} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final NewKeymapActivity target, final EntityStore root) {
        target.daoSession = root;
    }

    /**
     * Injects {@link NewKeymapActivity} dependencies
     *
     * @param target The {@link NewKeymapActivity} instance
     * @param root   The {@link WebViewManager} instance
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static void injectDependency(final NewKeymapActivity target, final WebViewManager root) {
        target.webViewManager = root;
    }
}
