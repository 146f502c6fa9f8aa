/*
 * Supplies the module's activity, statically or through get(); a null activity throws
 * NullPointerException carrying the @Provides message instead of returning null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.app.Activity;

public final class ActivityProvider implements Factory {
    private final ActivityModule module;

    public ActivityProvider(ActivityModule module) {
        this.module = module;
    }

    public static Activity provideActivity(ActivityModule module) {
        return Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideActivity(this.module);
    }
}
