/*
 * Concrete binding for a login form with two text fields, an error text, a checkbox and two
 * buttons. mapBindings collects the root and six views by id into a seven-slot array, and the
 * private constructor casts them into the base class. A single dirty flag records whether a rebind
 * is pending. invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityStalkerLoginBindingImpl extends ActivityStalkerLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.editLogin, 1);
        viewIdMap.put(R.id.editPassword, 2);
        viewIdMap.put(R.id.errorText, 3);
        viewIdMap.put(R.id.showPassword, 4);
        viewIdMap.put(R.id.buttonClose, 5);
        viewIdMap.put(R.id.buttonLogin, 6);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private ActivityStalkerLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6, the close and login buttons, come first in the argument order. They are
        // followed by the login and password fields at 1 and 2, the error text at 3 and the
        // checkbox at 4.
        super(bindingComponent, root, (Button) bindings[5], (Button) bindings[6], (EditText) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (CheckBox) bindings[4]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActivityStalkerLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and six ids numbered 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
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
