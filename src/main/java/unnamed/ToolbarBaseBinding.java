/*
 * Base binding exposing one AndroidX Toolbar as a public final field, with no observable slots.
 * The player controls binding nests it as a contained child.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final Toolbar toolbar;
protected ToolbarBaseBinding(DataBindingComponent bindingComponent, View root
        , Toolbar toolbar
        ) {
    super(bindingComponent, root, 0);
    this.toolbar = toolbar;
    }
}
