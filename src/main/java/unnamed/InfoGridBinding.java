/*
 * Binds a BackupEntry's title, subtitle and detail strings into three TextViews inside a
 * GridLayout. setInfo() stores the entry, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll() sets 0x2. executeBindings() copies the bits out under the lock and, if either is
 * set, pushes all three strings at once. The entry is not registered as an observable, so later
 * edits to its fields appear only after another setInfo() or invalidateAll().
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InfoGridBinding extends InfoBaseBinding {
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds = null;
private final GridLayout gridLayout;
private long mDirtyFlags = -1L;

    public InfoGridBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all four slots are found by tag: 0 is the grid, 1 the subtitle, 2 the
        // detail and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfoGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // The tags used to find these views are cleared once they are mapped.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.gridLayout = (GridLayout) bindings[0];
        this.gridLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setInfo(BackupEntry Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and resetting under the lock means a setter that runs during this
            // pass marks the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoSubtitle = null;
        java.lang.String infoDetail = null;
        unnamed.BackupEntry info = this.info;
        java.lang.String infoTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entry leaves all three strings null, so every view's text is cleared.
                if (info != null) {
                    infoSubtitle = info.subtitle;
                    infoDetail = info.detail;
                    infoTitle = info.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.detailView, infoDetail);
            TextViewBindingAdapter.setText(this.subtitleView, infoSubtitle);
            TextViewBindingAdapter.setText(this.titleView, infoTitle);
        }
    }
}
