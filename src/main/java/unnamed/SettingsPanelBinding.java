/*
 * Binding for a settings panel with a LinearLayout root. A spinner, a checkbox, three text views
 * and four buttons are found by id and passed to the superclass constructor. No expression is
 * bound, so after construction marks the binding dirty and requests a rebind, each pass only
 * clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingsPanelBinding extends SettingsPanelBaseBinding {
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds;
static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 9. Slot 0 is the root, found by its tag, which is cleared below.
    sViewsWithIds.put(R.id.subtitleLabel, 1);
    sViewsWithIds.put(R.id.closedCaptionView, 2);
    sViewsWithIds.put(R.id.speedOptionTextView, 3);
    sViewsWithIds.put(R.id.autoPlaySpinner, 4);
    sViewsWithIds.put(R.id.nightModeView, 5);
    sViewsWithIds.put(R.id.subtitleSettingsButton, 6);
    sViewsWithIds.put(R.id.speedSettingsButton, 7);
    sViewsWithIds.put(R.id.captionSettingsButton, 8);
    sViewsWithIds.put(R.id.playbackSettingsButton, 9);
}
private long mDirtyFlags = -1L;
private final LinearLayout rootLayout;

    public SettingsPanelBinding(DataBindingComponent bindingComponent, View root) {
        // The array length of 10 covers slot 0 plus the nine id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order; slot 4, the
        // spinner, comes first.
        super(bindingComponent, root
            , (Spinner) bindings[4]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (CheckBox) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (Button) bindings[7]
            , (Button) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting a bit keeps hasPendingBindings() true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read is made under the lock that guards every write to the flag.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
