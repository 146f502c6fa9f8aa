/*
 * Base binding holding three buttons as public final fields, assigned once by the subclass
 * constructor. It registers no observable fields with the runtime, so no field change here can
 * trigger a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFirstStartDialogBinding extends ViewDataBinding {
    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    protected ActivityFirstStartDialogBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

}
