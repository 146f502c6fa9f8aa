/*
 * Concrete binding for the three-button layout. mapBindings gathers the root and the buttons by id
 * into a four-slot array, and the private constructor casts them into the base fields. A single
 * dirty flag tracks whether a rebind is pending: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityFirstStartDialogBindingImpl extends ActivityFirstStartDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.startSecondButton, 1);
        viewIdMap.put(R.id.startThirdButton, 2);
        viewIdMap.put(R.id.startFirstButton, 3);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private ActivityFirstStartDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ids map startFirstButton to slot 3, startSecondButton to 1 and startThirdButton to
        // 2, so the casts reorder the slots to match the base constructor.
        super(bindingComponent, root, (Button) bindings[3], (Button) bindings[1], (Button) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActivityFirstStartDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three ids numbered 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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
