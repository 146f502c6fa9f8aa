/*
 * Base binding with no exposed child views and no observable slots, as the zero passed up shows.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBinding extends ViewDataBinding {
protected SimpleBaseBinding(DataBindingComponent bindingComponent, View root
        ) {
    super(bindingComponent, root, 0);
    }
}
