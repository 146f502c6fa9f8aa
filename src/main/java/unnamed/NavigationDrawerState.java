package unnamed;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The main screen's drawer toggle: the toolbar's home item opens and closes the drawer while the
 * indicator is enabled.
 */
public final class NavigationDrawerState {
    /**
     * Public, and toggle never reads it; callers check it before toggling.
     */
    public boolean indicatorEnabled = true;
    private final DrawerLayout drawerLayout;

    public NavigationDrawerState(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public void toggle() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void close() {
        // Passing false closes the drawer at once, without the slide animation.
        drawerLayout.closeDrawer(Gravity.START, false);
    }
}
