/*
 * Lists the players known to the player switcher as a single-choice submenu, rebuilt on each
 * opening. The running player is checked, and the player configured in the current profile is
 * tagged as the profile default. Choosing an entry initialises that player's instance, restarts
 * playback through the switcher, and hides the popup buttons.
 */
package com.telvovia.stbemu.gui.menu;


import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PlayerSwitcher;
import unnamed.ProfileSettings;
import unnamed.SettingsManager;
import unnamed.EventBus;
import unnamed.PlayerEntry;
import unnamed.Player;
import unnamed.PopupButtonController;
import androidx.core.view.ActionProvider;
import com.annimon.stream.Stream;

@Keep
public class MediaPlayerActionProvider extends ActionProvider {

    private static final int MENU_VIDEO_MODULE = 100001;

    public SettingsManager config;
    public PlayerSwitcher mediaPlayerHelper;

    public MediaPlayerActionProvider(Context context) {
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
        String current = mediaPlayerHelper.getCurrentPlayerId();
        // The cast throws ClassCastException if the current profile is not a ProfileSettings.
        ProfileSettings profile = (ProfileSettings) config.getCurrentProfile();
        String selectedMediaPlayer = profile.getMediaPlayer();

        // List all supported media players into menu
        AtomicInteger count = new AtomicInteger(1);
        // Entries are keyed by player id. The key is matched against the running and profile
        // player ids, while the entry supplies the title and the player class used on click.
        Stream.of(mediaPlayerHelper.getPlayers().entrySet()).forEach(pair -> {
            String key = pair.getKey();
            PlayerEntry entry = pair.getValue();
            MenuItem item = subMenu.add(MENU_VIDEO_MODULE, MENU_VIDEO_MODULE + count.get(), Menu.NONE, entry.getName());
            if (key.equals(selectedMediaPlayer)) {
                item.setTitle(item.getTitle() + " [PROFILE DEFAULT]");
            }
            if (current.equals(key)) {
                item.setChecked(true);
            }
            // When per-channel players are enabled, a profile set to "auto" greys out every entry,
            // and any other profile player greys out only the "auto" entry. When per-channel
            // players are off, all entries stay enabled.
            if (selectedMediaPlayer.equals("auto")) {
                if (profile.getMediaPlayerPerChannel()) {
                    item.setEnabled(false);
                }
            } else if (key.equals("auto")) {
                if (profile.getMediaPlayerPerChannel()) {
                    item.setEnabled(false);
                }
            }
            item.setOnMenuItemClickListener(menuItem -> changeMediaPlayerFromMenu(entry.getPlayerClass()));
            count.intValue();
        });
        // Allow check only on one item
        subMenu.setGroupCheckable(MENU_VIDEO_MODULE, true, true);
    }

    private boolean changeMediaPlayerFromMenu(Class<? extends Player> playerClass) {
        Object[] objArr = new Object[1];
        objArr[0] = playerClass;
        mediaPlayerHelper.getPlayerOf(playerClass).init();
        mediaPlayerHelper.restart();
        PopupButtonController.getInstance().setPopupButtonsVisible(false);
        // Returning false leaves the click unconsumed, so Android's normal menu-item handling
        // still runs after the switch.
        return false;
    }

    @Override
    public View onCreateActionView() {
        // Stub
        return null;
    }
}
