/*
 * Base binding for a row with a root LinearLayout and a thumbnail ImageView, both driven by an
 * OptionsViewModel item. It declares one observable slot, which is used for the item, and a static
 * inflate that builds the binding from a layout resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView thumbnailImage;
    protected OptionsViewModel item;
protected ItemImageBaseBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout rootLayout
        , ImageView thumbnailImage
        ) {
    super(bindingComponent, root, 1);
    this.rootLayout = rootLayout;
    this.thumbnailImage = thumbnailImage;
    }
    public abstract void setItem(OptionsViewModel item);
    public final OptionsViewModel getItem() {
        return item;
    }
    /**
     * Inflates that layout with the default binding component. The cast throws ClassCastException
     * if that layout's binding is not this type.
     */
    public static ItemImageBaseBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (ItemImageBaseBinding) DataBindingUtil.inflate(inflater, unnamed.R.layout.fragment_splash_screen_default, root, DataBindingUtil.getDefaultComponent());
    }
}
