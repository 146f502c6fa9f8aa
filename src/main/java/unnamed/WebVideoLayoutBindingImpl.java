package unnamed;

import androidx.databinding.DataBindingComponent;

import android.view.View;

/**
 * Binding of webvideolayout; the layout has no variables, so a rebind has nothing to compute.
 */
public final class WebVideoLayoutBindingImpl extends WebVideoLayoutBinding {
    /**
     * All bits set, so the binding counts as pending until invalidateAll sets the flag to 1.
     */
    private long dirtyFlags = -1L;

    public WebVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, the root, with no includes and no views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private WebVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag is all a rebind does.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
