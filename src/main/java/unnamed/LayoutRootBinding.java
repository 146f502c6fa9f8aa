package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Only the root LinearLayout is bound, and nothing is observed.
 */
public final class LayoutRootBinding extends LayoutBaseBinding {
private static final ViewDataBinding.b sIncludes = null;
private static final SparseIntArray sViewsWithIds = null;
private final LinearLayout rootLayout;
private long mDirtyFlags = -1L;

    public LayoutRootBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, for the root view.
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // The root must be a LinearLayout, or this cast fails.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // No expressions, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
