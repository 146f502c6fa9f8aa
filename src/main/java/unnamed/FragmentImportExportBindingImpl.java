/*
 * Concrete binding for fragment_import_export. mapBindings collects the root and two buttons by id
 * into a three-slot array, and the private constructor casts them into the base fields. One dirty
 * flag tracks pending rebinds: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it and updates no views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentImportExportBindingImpl extends FragmentImportExportBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.exportSecondButton, 1);
        viewIdMap.put(R.id.exportFirstButton, 2);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private FragmentImportExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // exportFirstButton sits in slot 2 and exportSecondButton in slot 1, so the casts swap
        // them into firstButton and secondButton.
        super(bindingComponent, root, (Button) bindings[2], (Button) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // The root must be a LinearLayout. Its layout tag, already matched by the mapper, is
        // cleared before setRootTag stores this binding on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentImportExportBindingImpl(DataBindingComponent bindingComponent, View root) {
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
