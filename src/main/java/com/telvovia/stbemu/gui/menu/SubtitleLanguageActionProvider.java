/*
 * Fills the subtitle submenu with the current player's subtitle tracks each time it opens. It
 * checks the active track, and a click switches the player to that track.
 */
package com.telvovia.stbemu.gui.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.view.ActionProvider;
import unnamed.PlayerSwitcher;
import unnamed.EventBus;
import unnamed.Player;
import com.annimon.stream.Stream;

@Keep
public class SubtitleLanguageActionProvider extends ActionProvider {

    private static final int MENU_SUBTITLES = 100003;

    public PlayerSwitcher mediaPlayerHelper;

    public SubtitleLanguageActionProvider(Context context) {
        super(context);
        EventBus.instance.inject(this);
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The list is rebuilt on every opening, so it is cleared first to avoid duplicate entries.
        subMenu.clear();
        Player player = mediaPlayerHelper.getCurrentPlayer();

        // Add all subtitle tracks into menu
        AtomicInteger count = new AtomicInteger(1);
        // Compared with each track's getId to mark the active subtitle.
        int selectedTrackIndex = player.getSubtitleTrack().getId();
        Stream.of(player.getSubtitleTracks()).forEach(track -> {
            MenuItem item = subMenu.add(MENU_SUBTITLES, MENU_SUBTITLES + count.get(), Menu.NONE, track.getName() + track.getState());
            // Only tracks whose getMaxSize returns 0 are enabled; the others are listed but cannot
            // be picked.
            item.setEnabled(track.getMaxSize() == 0);
            item.setChecked(track.getId() == selectedTrackIndex);

            // Checkmarks are not changed on click; they are recomputed from the player's subtitle
            // track on the next opening.
            item.setOnMenuItemClickListener(menuItem -> {
                player.setSubtitleTrack(track.getId());
                return true;
            });
            count.intValue();
        });
        // Allow check only on one item
        subMenu.setGroupCheckable(MENU_SUBTITLES, true, true);
    }

    @Override
    public View onCreateActionView() {
        // Stub
        return null;
    }
}
