/*
 * Binding for a LinearLayout root that holds a title TextView and a RecyclerView, both found by
 * id. There are no expressions, so after construction marks the binding dirty and requests a
 * rebind, each pass only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTitleBinding extends RecyclerTitleBaseBinding {
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds;
static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the title and slot 2 the list; slot 0 is the root, found by its tag.
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
}
private long mDirtyFlags = -1L;
private final LinearLayout rootLayout;

    public RecyclerTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no expression reads any particular bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // Clearing the flag lets hasPendingBindings() report false until the next invalidateAll().
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
