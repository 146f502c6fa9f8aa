/*
 * Base binding for a layout with two text views, held as public final fields that a subclass fills
 * once in its constructor. The static inflate method inflates about_app_layout through
 * DataBindingUtil with the default component and casts the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AboutAppLayoutBinding extends ViewDataBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * The 0 passed up means no observable fields are tracked, which is why the implementation's
     * onFieldChange always returns false.
     */
    protected AboutAppLayoutBinding(DataBindingComponent bindingComponent, View root, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static AboutAppLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        return (AboutAppLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.about_app_layout, parent, DataBindingUtil.getDefaultComponent());
    }

}
