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
import unnamed.ActivityRouter;
import unnamed.EntityStore;
import unnamed.EventBus;
import unnamed.SettingsStore;
import com.annimon.stream.Stream;

@Keep
public class AspectRatioActionProvider extends ActionProvider {

    public EntityStore databaseManager;
    public SettingsStore settings;
    public ActivityRouter playerManager;

    /**
     * Maps an aspect ratio mode, as kept in settings, to its menu item id. Keep each item id
     * unique, because setCallback attaches one listener per matching entry and only the last one
     * attached stays.
     */
    private static Map<Integer, Integer> aspectRatios = new HashMap<>();

    // Aspect ratio mode -> menu item id
    static {
        aspectRatios.put(101, 2131361848);
        aspectRatios.put(14, 2131361854);
        aspectRatios.put(105, 2131361855);
        aspectRatios.put(13, 2131361856);
        aspectRatios.put(102, 2131361857);
        aspectRatios.put(103, 2131361843);
        aspectRatios.put(106, 2131361845);
        aspectRatios.put(104, 2131361844);
        aspectRatios.put(11, 2131361847);
        aspectRatios.put(12, 2131361846);
        aspectRatios.put(15, 2131361849);
        aspectRatios.put(201, 2131361850);
        aspectRatios.put(202, 2131361851);
        aspectRatios.put(204, 2131361853);
        aspectRatios.put(203, 2131361852);
        aspectRatios.put(0, 2131361858);
        aspectRatios.put(303, 2131361859);
        aspectRatios.put(301, 2131361860);
        aspectRatios.put(302, 2131361861);
    }

    public AspectRatioActionProvider(Context context) {
        super(context);
        EventBus.instance.register(this);
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        Object[] objArr = new Object[1];
        objArr[0] = subMenu;
        // A mode missing from the map gives -1, which matches no item, so every item ends up
        // unchecked.
        int aspectRatio = settings.getAspectRatio();
        setCallbacks(subMenu, subMenu);
        updateCheckedState(subMenu, getCurrentItemId(aspectRatio));
    }

    /**
     * Recurses into nested submenus but always passes the top menu along, so a click can refresh
     * check marks across the whole tree.
     */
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
        // Items whose id is not in the map become checkable but get no click listener.
        Stream.of(aspectRatios).filter(entry -> entry.getValue() == itemId).map(Map.Entry::getKey)
                .forEach(aspectRatioId -> menuItem.setOnMenuItemClickListener(item -> {
                    // Applies the mode to the running player first, then records it in settings.
                    playerManager.getCurrentPlayer().setAspectRatio(aspectRatioId);
                    settings.setAspectRatio(aspectRatioId);
                    databaseManager.persist(settings);
                    updateCheckedState(menu, item.getItemId());
                    return true;
                }));
    }

    /**
     * Checks the item with the given id and unchecks the rest; an item holding a submenu is made
     * checkable and checked from the result of the recursive call.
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
        // Gives -1 for an unmapped mode, so nothing gets checked.
        return id == null ? -1 : id;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }
}
