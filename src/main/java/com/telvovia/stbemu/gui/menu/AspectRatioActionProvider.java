/*
 * Builds the aspect-ratio submenu by tying its existing menu items to numeric aspect modes through
 * a static table. Each time the submenu is prepared, the mode stored in settings picks the checked
 * item, and every leaf item, including those inside nested submenus, gets a click listener. A
 * click sends the chosen mode to the current player, writes it into settings, persists those
 * settings, and refreshes the checkmarks across the whole submenu.
 */
package com.telvovia.stbemu.gui.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;
import androidx.core.view.ActionProvider;
import unnamed.PlayerSwitcher;
import unnamed.EntityStore;
import unnamed.EventBus;
import unnamed.SettingsStore;
import com.annimon.stream.Stream;

@Keep
public class AspectRatioActionProvider extends ActionProvider {

    /**
     * The shown code never assigns these fields, yet onPrepareSubMenu and the click listener use
     * them, so they must be set before the submenu is prepared.
     */
    public EntityStore databaseManager;
    public SettingsStore settings;
    public PlayerSwitcher playerManager;

    /**
     * The table is static and shared by all instances. getCurrentItemId looks it up by key, while
     * setCallback scans it by value to go from a menu item back to its mode.
     */
    private static Map<Integer, Integer> aspectRatios = new HashMap<>();

    // Aspect ratio mode -> menu item id
    static {
        aspectRatios.put(101, com.telvovia.stbemu.R.id.aspect_1_1);
        aspectRatios.put(14, com.telvovia.stbemu.R.id.aspect_2_1);
        aspectRatios.put(105, com.telvovia.stbemu.R.id.aspect_3_2);
        aspectRatios.put(13, com.telvovia.stbemu.R.id.aspect_4_3);
        aspectRatios.put(102, com.telvovia.stbemu.R.id.aspect_5_4);
        aspectRatios.put(103, com.telvovia.stbemu.R.id.aspect_1_375);
        aspectRatios.put(106, com.telvovia.stbemu.R.id.aspect_14_9);
        aspectRatios.put(104, com.telvovia.stbemu.R.id.aspect_1_4);
        aspectRatios.put(11, com.telvovia.stbemu.R.id.aspect_16_9);
        aspectRatios.put(12, com.telvovia.stbemu.R.id.aspect_16_10);
        aspectRatios.put(15, com.telvovia.stbemu.R.id.aspect_21_9);
        aspectRatios.put(201, com.telvovia.stbemu.R.id.aspect_2_35);
        aspectRatios.put(202, com.telvovia.stbemu.R.id.aspect_2_39);
        aspectRatios.put(204, com.telvovia.stbemu.R.id.aspect_2_76);
        aspectRatios.put(203, com.telvovia.stbemu.R.id.aspect_2_414);
        aspectRatios.put(0, com.telvovia.stbemu.R.id.aspect_keep);
        aspectRatios.put(303, com.telvovia.stbemu.R.id.aspect_stretch);
        aspectRatios.put(301, com.telvovia.stbemu.R.id.aspect_fit_width);
        aspectRatios.put(302, com.telvovia.stbemu.R.id.aspect_fit_height);
    }

    public AspectRatioActionProvider(Context context) {
        super(context);
        EventBus.instance.inject(this);
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        Object[] objArr = new Object[1];
        objArr[0] = subMenu;
        int aspectRatio = settings.getAspectRatio();
        // Listeners are reattached on every preparation. The top submenu is passed as the root, so
        // a click in a nested group still refreshes checkmarks across the entire submenu.
        setCallbacks(subMenu, subMenu);
        updateCheckedState(subMenu, getCurrentItemId(aspectRatio));
    }

    private void setCallbacks(Menu superMenu, Menu menu) {
        int i = 0;
        while (i < menu.size()) {
            MenuItem item = menu.getItem(i);
            if (item.hasSubMenu()) {
                setCallbacks(superMenu, item.getSubMenu());
            } else {
                setCallback(superMenu, item);
            }
            i++;
        }
    }

    private void setCallback(Menu menu, MenuItem menuItem) {
        Object[] objArr = new Object[1];
        objArr[0] = menuItem;
        menuItem.setCheckable(true);
        int itemId = menuItem.getItemId();
        // For example, the item with id aspect_4_3 matches the entry with key 13, so clicking it
        // applies mode 13 to the current player, saves and persists it, and rechecks that item.
        // Items with no matching entry are still made checkable but get no listener.
        Stream.of(aspectRatios).filter(entry -> entry.getValue() == itemId).map(Map.Entry::getKey)
                .forEach(aspectRatioId -> menuItem.setOnMenuItemClickListener(item -> {
                    playerManager.getCurrentPlayer().setAspectRatio(aspectRatioId);
                    settings.setAspectRatio(aspectRatioId);
                    databaseManager.persist(settings);
                    updateCheckedState(menu, item.getItemId());
                    return true;
                }));
    }

    /**
     * Recurses into nested submenus. A parent item becomes checkable and checked from the flag its
     * submenu returns, so it shows as selected when the chosen leaf lies inside it.
     */
    private boolean updateCheckedState(Menu menu, int itemId) {
        boolean checked = false;
        int i = 0;
        while (i < menu.size()) {
            MenuItem item = menu.getItem(i);
            if (item.hasSubMenu()) {
                checked = updateCheckedState(item.getSubMenu(), itemId);
                item.setCheckable(checked);
                item.setChecked(checked);
            } else if (item.getItemId() == itemId) {
                checked = true;
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
            i++;
        }
        return checked;
    }

    private static int getCurrentItemId(int aspectRatio) {
        Integer id = aspectRatios.get(aspectRatio);
        // Returns -1 for a mode missing from the table. That matches none of the mapped ids, so
        // updateCheckedState leaves the mapped items unchecked.
        return id == null ? -1 : id;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }
}
