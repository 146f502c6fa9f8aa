/*
 * Concrete binding for about_app_layout. The public constructor calls mapBindings to collect the
 * view tree into an array, and the private constructor hands the two text views to the base class,
 * then calls invalidateAll, which sets a dirty flag and requests a rebind. The runtime polls the
 * flag through hasPendingBindings, and executeBindings only clears it, since no view values are
 * set here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AboutAppLayoutBindingImpl extends AboutAppLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Indexes start at 1 because slot 0 of the bindings array holds the root layout.
        viewIdMap.put(R.id.secondaryText, 1);
        viewIdMap.put(R.id.primaryText, 2);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 1 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private AboutAppLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Per viewIdMap, slot 2 holds primaryText and slot 1 holds secondaryText, so the casts
        // reorder them into the base constructor's order.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public AboutAppLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
