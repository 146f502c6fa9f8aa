// Stand-in for the data-binding runtime (androidx.databinding.ObservableField): one observable
// value; setting a different value tells its bindings.
package unnamed;

public class BindableValue<T> extends BindableModel {
    public T mValue;

    public BindableValue(T value) {
        mValue = value;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyFieldChanged(0);
        }
    }
}
