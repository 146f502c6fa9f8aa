/*
 * Base binding for a layout with no exposed views and no observable fields; it only carries the
 * root view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AdsContainerBinding extends ViewDataBinding {
    protected AdsContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
