package unnamed;

import com.telvovia.stbemu.activities.MainActivity;

import android.view.MenuItem;

/**
 * Callbacks fired by a menu item.
 */
public interface MenuItemListener {

    /**
     * Called once a menu item has been clicked.
     *
     * @param menuItem Menu item.
     */
    void onItemClicked(MainActivity activity,  MenuItem menuItem);
    /**
     * Called once a menu item has been dismissed.
     *
     * @param menuItem Menu item
     */
    void onItemDismissed(MainActivity activity, MenuItem menuItem);

}
