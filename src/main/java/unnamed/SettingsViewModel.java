package unnamed;

import android.content.Context;

public final class SettingsViewModel extends BindableModel {
    /**
     * Held for the model's lifetime; passing an application context avoids pinning an activity.
     */
    public final Context appContext;
    /**
     * Holds selected value.
     */
    public final BindableValue<Integer> selectedValue = new BindableValue<>(Integer.valueOf(4));

    public SettingsViewModel(Context appContext) {
        this.appContext = appContext;
    }
}
