/*
 * Base binding for a layout with one Button, kept as a public final field. It declares no
 * observable slots, as the zero passed up shows.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final Button button;
protected ButtonBaseBinding(DataBindingComponent bindingComponent, View root
        , Button button
        ) {
    super(bindingComponent, root, 0);
    this.button = button;
    }
}
