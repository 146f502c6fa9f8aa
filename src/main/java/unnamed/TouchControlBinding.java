package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The touch controls: a button that opens the menu and the overlay that shows, hides and takes
 * focus with the controls.
 */
public abstract class TouchControlBinding extends ViewDataBinding {
    public final Button button;
    public final FrameLayout overlay;

    protected TouchControlBinding(DataBindingComponent bindingComponent, View root, Button button,
            FrameLayout overlay) {
        // 0 is the count of observable local fields. No subclass observes any, so their
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.button = button;
        this.overlay = overlay;
    }
}
