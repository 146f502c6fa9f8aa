/*
 * Fills the audio submenu with the current player's audio tracks each time it opens. It checks the
 * track whose id matches the active track, and a click switches the player to that track.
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
import timber.log.Timber;

@Keep
public class AudioLanguageActionProvider extends ActionProvider {

    private static final int MENU_AUDIO_LANG = 100003;

    public PlayerSwitcher mediaPlayerHelper;

    public AudioLanguageActionProvider(Context context) {
        super(context);
        EventBus.instance.inject(this);
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The list is rebuilt on every opening, so it is cleared first; otherwise entries from
        // earlier openings would pile up.
        subMenu.clear();
        Player player = mediaPlayerHelper.getCurrentPlayer();
        // This id is compared with each track's getId to pick the checked entry.
        final int selectedTrackIndex = player.getAudioTrack().getId();

        // Add all audio tracks into menu
        AtomicInteger count = new AtomicInteger(1);
        Stream.of(player.getAudioTracks()).forEach(track -> {
            Timber.d("Found audio: " + track);
            // The title joins the track's name and state with no separator.
            MenuItem item = subMenu.add(MENU_AUDIO_LANG, MENU_AUDIO_LANG + count.get(), Menu.NONE, track.getName() + track.getState());
            item.setChecked(track.getId() == selectedTrackIndex);
            // The click only changes the player's track. Checkmarks are not updated here; they are
            // recomputed from the player when the submenu is next prepared.
            item.setOnMenuItemClickListener(menuItem -> {
                player.setAudioTrack(track.getId());
                return true;
            });
            count.intValue();
        });
        // Allow check only on one item
        subMenu.setGroupCheckable(MENU_AUDIO_LANG, true, true);
    }

    @Override
    public View onCreateActionView() {
        // Stub
        return null;
    }
}
