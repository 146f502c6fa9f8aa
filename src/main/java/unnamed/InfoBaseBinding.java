/*
 * Base binding for three TextViews that show a BackupEntry. It declares no observable slots, so
 * the entry's own fields are not watched.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBaseBinding extends ViewDataBinding {
    public final TextView detailView;
    protected BackupEntry info;
    public final TextView subtitleView;
    public final TextView titleView;
protected InfoBaseBinding(DataBindingComponent bindingComponent, View root
        , TextView detailView
        , TextView subtitleView
        , TextView titleView
        ) {
    super(bindingComponent, root, 0);
    this.detailView = detailView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    }
    /**
     * Subclasses store the entry in info and schedule a pass that copies its strings into the
     * three views.
     */
    public abstract void setInfo(BackupEntry info);
}
