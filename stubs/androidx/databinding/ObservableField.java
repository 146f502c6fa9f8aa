// Stand-in for the data-binding runtime (androidx.databinding.ObservableField): one observable
// value; setting a different value tells its bindings.
package androidx.databinding;

import androidx.databinding.BaseObservable;

public class ObservableField<T> extends BaseObservable {
    public T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
