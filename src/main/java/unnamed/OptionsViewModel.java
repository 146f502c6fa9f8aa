/*
 * Observable state for an option list: a selected index starting at 0, a title starting empty and
 * an expanded flag starting false.
 */
package unnamed;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

/**
 * Holds a selected index, a title and an expanded state.
 */
public final class OptionsViewModel extends BaseObservable {
    public final ObservableField<Integer> index = new ObservableField<>(Integer.valueOf(0));
    private final int defaultIndex = 0;
    private final int maxItems = 10;
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<Boolean> expanded = new ObservableField<>(Boolean.valueOf(false));

    /**
     * Updates the flag, then notifies observers with property id 3.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded.set(Boolean.valueOf(expanded));
        notifyPropertyChanged(3);
    }

    /**
     * Updates the index, then notifies observers with property id 5.
     */
    public final void setIndex(int index) {
        this.index.set(Integer.valueOf(index));
        notifyPropertyChanged(5);
    }
}
