/*
 * Observable settings state that holds the application context and a selected value, which starts
 * at 4.
 */
package unnamed;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import android.content.Context;

public final class SettingsViewModel extends BaseObservable {
    public final Context appContext;
    /**
     * Holds selected value.
     */
    public final ObservableField<Integer> selectedValue = new ObservableField<>(Integer.valueOf(4));

    /**
     * The context is stored as given and never replaced.
     */
    public SettingsViewModel(Context appContext) {
        this.appContext = appContext;
    }
}
