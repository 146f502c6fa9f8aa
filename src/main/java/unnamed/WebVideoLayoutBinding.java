package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The web and video area of the main screen.
 */
public abstract class WebVideoLayoutBinding extends ViewDataBinding {
    protected WebVideoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 0 is the count of observable fields: the layout watches none.
        super(bindingComponent, root, 0);
    }
}
