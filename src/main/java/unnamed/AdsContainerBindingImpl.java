/*
 * Concrete binding for ads_container, whose tree has no views looked up by id and no included
 * layouts, so mapBindings yields only the root. invalidateAll sets the dirty flag and
 * executeBindings clears it. ActivityMainBindingImpl drives an instance of this layout through its
 * own invalidateAll, hasPendingBindings and executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AdsContainerBindingImpl extends AdsContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private AdsContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public AdsContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0 for the root. The null viewIdMap and includedLayouts leave nothing
        // else to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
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
