package unnamed;

import android.app.Activity;

public final class ActivityProvider implements cvn {
    private ActivityModule module;

    public static Activity provideActivity(ActivityModule module) {
        // Throws if the activity is null.
        return cvr.a(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object a() {
        return provideActivity(this.module);
    }
}
