package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * The toolbar is the root at slot 0, and there is no id table.
 */
public final class ToolbarBinding extends ToolbarBaseBinding {
private static final ViewDataBinding.b sIncludes = null;
private static final SparseIntArray sViewsWithIds = null;
private long mDirtyFlags = -1L;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Toolbar) bindings[0]
            );
        // Clears the root's binding tag after it has been read into the slot.
        this.toolbar.setTag(null);
        a(root);
        c();
    }
    @Override
    public final void c() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public final boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void b() {
        // Nothing is bound, so a pass only clears the flags that d() reports to the parent player
        // binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
