/*
 * Shows every saved profile, sorted by name, as a single-choice submenu rebuilt on each opening.
 * It checks the profile whose id equals the one stored in settings. Choosing a profile selects it
 * through the settings manager, calls the activity hook's attach, and hides the popup buttons.
 */
package com.telvovia.stbemu.gui.menu;


import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;

import com.telvovia.stbemu.database.DBProfileDao;

import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.view.ActionProvider;
import unnamed.ActivityHook;
import unnamed.SettingsManager;
import unnamed.EntityStore;
import unnamed.EventBus;
import unnamed.PopupButtonController;
import unnamed.DBProfile;
import org.greenrobot.greendao.query.QueryBuilder;
import unnamed.SettingsStore;
import com.annimon.stream.Stream;

@Keep
public class ProfileListActionProvider extends ActionProvider {

    private static final int MENU_PROFILES = 100000;

    public SettingsManager config;
    public ActivityHook portalManager;
    public EntityStore databaseManager;
    public SettingsStore settings;

    public ProfileListActionProvider(Context context) {
        super(context);
        EventBus.instance.inject(this);
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        subMenu.clear();
        Long profileId = settings.getProfileId();

        // List all profiles into menu
        AtomicInteger count = new AtomicInteger(1);
        // The query builder is sorted ascending by name and run with list(), and the resulting
        // list is flattened so each profile is handled on its own. Nulls and profiles without an
        // id are dropped, because the id is both compared here and passed on when a profile is
        // chosen.
        databaseManager.observeAll(DBProfile.class)
                .stream()
                .map(qb -> qb.orderAsc(DBProfileDao.Properties.Name))
                .map(QueryBuilder::list)
                .flatMap(Stream::of)
                .filter(profile -> profile != null)
                .filter(profile -> profile.getId() != null)
                .forEach(profile -> {
                    MenuItem item = subMenu.add(MENU_PROFILES, MENU_PROFILES + count.get(), Menu.NONE, profile.getName());
                    // Long.equals compares values rather than references, and a null stored id
                    // checks no item.
                    if (profile.getId().equals(profileId)) {
                        item.setChecked(true);
                    }
                    item.setOnMenuItemClickListener(menuItem -> {
                        return changeProfileFromMenu(profile);
                    });
                    count.intValue();
                });
        // Allow check only on one item
        subMenu.setGroupCheckable(MENU_PROFILES, true, true);
    }

    private boolean changeProfileFromMenu(DBProfile profile) {
        config.selectProfile(profile.getId());
        portalManager.attach();
        PopupButtonController.getInstance().setPopupButtonsVisible(false);
        // Returning false leaves the click unconsumed, so normal menu-item handling continues.
        return false;
    }

    @Override
    public View onCreateActionView() {
        // Stub
        return null;
    }
}
