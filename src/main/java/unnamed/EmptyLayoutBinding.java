/*
 * Binding for a bare LinearLayout root with no bound views or expressions. Construction maps the
 * root, clears its tag, marks the binding dirty and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EmptyLayoutBinding extends EmptyBaseBinding {
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * There is no id map, so the only slot mapBindings fills is the root, in slot 0.
 */
private static final SparseIntArray sViewsWithIds = null;
private final LinearLayout rootLayout;
/**
 * All bits are set, so the binding counts as pending from construction until its first pass.
 */
private long mDirtyFlags = -1L;

    public EmptyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read is made under the lock that guards every write. Without that lock, Java
            // does not guarantee that a long is read atomically.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No expressions, so a pass only clears the flags that hasPendingBindings() reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
