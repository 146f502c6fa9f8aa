/*
 * Concrete binding for activity_main that coordinates five included layouts. mapBindings fills an
 * eight-slot array: the drawer root at 0, the coordinator at 1, the included bindings at 2 to 6
 * and the drawer list at 7. Dirty bits 0x1 to 0x10 mark a change in each included binding, and
 * 0x20 marks a full invalidation. hasPendingBindings and executeBindings consult both these bits
 * and the children, so a parent rebind also runs the children's pending work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ActivityMainBindingImpl extends ActivityMainBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The includes sit inside slot 1, the coordinator, and take slots 2 to 6 in the order
        // listed, so webvideolayout lands in 2 and partial_fragment_splash_screen in 6.
        includedLayouts.setIncludes(1, new String[]{"webvideolayout", "ads_container", "screen_buttons_fragment_base", "touch_control_fragment_base", "partial_fragment_splash_screen"}, new int[]{2, 3, 4, 5, 6}, new int[]{R.layout.webvideolayout, R.layout.ads_container, R.layout.screen_buttons_fragment_base, R.layout.touch_control_fragment_base, R.layout.partial_fragment_splash_screen});
    }

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The drawer list is the only plain view looked up by id, and it takes the last slot, 7.
        viewIdMap.put(R.id.drawerList, 7);
    }

    private long dirtyFlags = -1L;

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot plan: 2 is web video, 3 the ads container, 4 screen buttons, 5
        // touch control and 6 the splash screen, reordered into the base constructor's parameter
        // order.
        super(bindingComponent, root, (AdsContainerBinding) bindings[3], (ListView) bindings[7], (DrawerLayout) bindings[0], (CoordinatorLayout) bindings[1], (LayoutBaseBinding) bindings[4], (EmptyBaseBinding) bindings[6], (SimpleBaseBinding) bindings[5], (WebVideoLayoutBinding) bindings[2]);
        // Clears the plain layout tags on both mapped layouts; setRootTag then attaches this
        // binding to the root view.
        drawerLayout.setTag(null);
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit above the five per-child bits, so a full invalidation stays
                // distinct from any single child change.
                dirtyFlags = 0x20L;
        }
        // Each child is invalidated too, so a full rebind of the parent refreshes every included
        // layout.
        webVideoBinding.invalidateAll();
        adsContainer.invalidateAll();
        screenButtonsBinding.invalidateAll();
        touchControlBaseBinding.invalidateAll();
        splashScreenBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in field order and stops at the first one with pending work.
        if (webVideoBinding.hasPendingBindings()) {
            return true;
        }
        if (adsContainer.hasPendingBindings()) {
            return true;
        }
        if (screenButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (touchControlBaseBinding.hasPendingBindings()) {
            return true;
        }
        if (splashScreenBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Marks the matching included binding as dirty when it reports a change
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeWebVideo(fieldId);
            }
            case 1: {
                return onChangeAdsContainer(fieldId);
            }
            case 2: {
                return onChangeScreenButtons(fieldId);
            }
            case 3: {
                return onChangeTouchControlBase(fieldId);
            }
            case 4: {
                return onChangeSplashScreen(fieldId);
            }
        }
        return false;
    }
    private boolean onChangeWebVideo(int fieldId) {
        // Only fieldId 0, a change of the whole included binding, sets a bit. Any other id returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdsContainer(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenButtons(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTouchControlBase(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashScreen(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during their
            // execution sets a fresh bit instead of being wiped.
            dirtyFlags = 0L;
        }
        executeBindingsOn(webVideoBinding);
        executeBindingsOn(adsContainer);
        executeBindingsOn(screenButtonsBinding);
        executeBindingsOn(touchControlBaseBinding);
        executeBindingsOn(splashScreenBinding);
    }
}
