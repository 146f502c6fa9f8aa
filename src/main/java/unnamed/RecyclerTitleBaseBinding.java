/*
 * Base binding exposing a RecyclerView and a title TextView as public final fields. It declares no
 * observable slots and binds no value into either view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleView;
protected RecyclerTitleBaseBinding(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView
        , TextView titleView
        ) {
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    }
}
