/*
 * Base binding for the main screen, holding a drawer, its list, a coordinator layout and five
 * nested bindings for included layouts. The constructor tells the runtime there are five local
 * observable fields, one per included binding. It links each included binding to this one, so the
 * parent can drive and observe their rebinds.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final AdsContainerBinding adsContainer;

    public final ListView drawerList;

    public final DrawerLayout drawerLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final LayoutBaseBinding screenButtonsBinding;

    public final EmptyBaseBinding splashScreenBinding;

    public final SimpleBaseBinding touchControlBaseBinding;

    public final WebVideoLayoutBinding webVideoBinding;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, AdsContainerBinding adsContainer, ListView drawerList, DrawerLayout drawerLayout, CoordinatorLayout coordinatorLayout, LayoutBaseBinding screenButtonsBinding, EmptyBaseBinding splashScreenBinding, SimpleBaseBinding touchControlBaseBinding, WebVideoLayoutBinding webVideoBinding) {
        // Five matches the localFieldId cases 0 to 4 that the implementation's onFieldChange
        // handles.
        super(bindingComponent, root, 5);
        this.adsContainer = adsContainer;
        // Each included binding is linked right after its field is set. The plain views need no
        // such call.
        setContainedBinding(this.adsContainer);
        this.drawerList = drawerList;
        this.drawerLayout = drawerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.screenButtonsBinding = screenButtonsBinding;
        setContainedBinding(this.screenButtonsBinding);
        this.splashScreenBinding = splashScreenBinding;
        setContainedBinding(this.splashScreenBinding);
        this.touchControlBaseBinding = touchControlBaseBinding;
        setContainedBinding(this.touchControlBaseBinding);
        this.webVideoBinding = webVideoBinding;
        setContainedBinding(this.webVideoBinding);
    }

}
