/*
 * Base binding with no exposed child views and no observable slots.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseBinding extends ViewDataBinding {
protected LayoutBaseBinding(DataBindingComponent bindingComponent, View root
        ) {
    super(bindingComponent, root, 0);
    }
}
