package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.await;
import static unnamed.StandInPortal.idle;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The players, from the program's start: the page's player object and the toolbar's player menus drive them. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest extends StandInPortal {
    private MainActivity activity;
    private EmulatorWebView main;
    private PlayerBridge page;
    private String movie;

    private void start(String... profile) throws Exception {
        StandInPortal.provision(profile);
        activity = StandInPortal.startApp();
        main = StandInPortal.mainView();
        page = (PlayerBridge) shadowOf(main).getJavascriptInterface("stbPlayer");
        movie = StandInPortal.url + "files/movie.mp4?size=100";
        // The shadow player prepares only sources it has info for. This gives the movie 60000 ms
        // of duration and no preparation delay, so duration reads as 60 s below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(movie), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private Player current() {
        return activity.playerManager.getCurrentPlayer();
    }

    private Menu menu() {
        return activity.touchControls.getToolbar().getMenu();
    }

    /** Opens a player submenu as the toolbar does, and returns it filled by its action provider. */
    private SubMenu open(int id) {
        // Performing the item's action is what lets its action provider fill the submenu before it
        // is read.
        menu().performIdentifierAction(id, 0);
        return menu().findItem(id).getSubMenu();
    }

    /** Clicks an entry of a menu, as a touch on it does. */
    private static void click(SubMenu menu, MenuItem item) {
        ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(item, 0);
    }

    private void play(String url) throws Exception {
        page.play("{\"url\":\"" + url + "\"}");
        // await keeps polling while the lambda returns null, so this returns only once the current
        // engine reports playing.
        await(() -> current().isPlaying() ? true : null);
    }

    @Test
    public void aUrlPlaysWithTheProfilesEngineAndMulticastGoesDirectOrThroughTheProxy() throws Exception {
        start("udpxy_enabled: true", "udpxy_url: http://127.0.0.1:4022");
        assertEquals("ijk", activity.playerManager.getCurrentPlayerId());
        assertTrue(current() instanceof IjkPlayer);

        play(movie);
        assertTrue(current().isPlaying());
        assertEquals(movie, current().getUrl());

        page.play("{\"url\":\"udp://239.1.1.1:1234\"}");
        assertEquals("http://127.0.0.1:4022/udp/239.1.1.1:1234", current().getUrl());
        ((DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).udpxy_enabled = false;
        page.play("{\"url\":\"rtp://239.1.1.2:5000\"}");
        // With the proxy off the address is played directly, with "@" put before the group.
        assertEquals("rtp://@239.1.1.2:5000", current().getUrl());
    }

    @Test
    public void playbackStopsPausesResumesAndSeeks() throws Exception {
        start();
        play(movie);
        assertTrue(((BaseVideoPlayer) current()).wakeLock.isHeld());
        assertEquals(60000, current().getDuration());
        // 60000 ms is read by the page as 60 s. The seek to 30000 ms below reads as 30.
        assertEquals(60, page.GETTER_duration());

        current().seekTo(30000);
        idle();
        assertEquals(30, page.GETTER_position());
        page.pause();
        assertFalse(current().isPlaying());
        page.resume();
        assertTrue(current().isPlaying());
        page.stop();
        idle();
        assertFalse(current().isPlaying());
        assertEquals(0, page.GETTER_state());
    }

    @Test
    public void tracksAreListedAndChosenFromTheMenusAndTheSubtitleEncodingIsSet() throws Exception {
        start();
        play(movie);
        SubMenu audio = open(R.id.menu_audio);
        assertEquals(current().getAudioTracks().size(), audio.size());
        assertTrue(audio.getItem(0).isChecked());
        click(audio, audio.getItem(0));
        assertEquals(current().getAudioTracks().get(0).getId(), current().getAudioTrack().getId());

        SubMenu subtitles = open(R.id.menu_subtitles);
        assertEquals(current().getSubtitleTracks().size(), subtitles.size());

        activity.playerManager.setCurrentPlayer(activity.playerManager.getPlayer("mpv"));
        page.SETTER_subtitlesEncoding("cp1251");
        assertEquals("cp1251", page.GETTER_subtitlesEncoding());
    }

    @Test
    public void theAspectRatioIsSetFromTheMenu() throws Exception {
        start();
        SubMenu aspect = open(R.id.menu_aspect);
        assertTrue(aspect.size() > 1);
        MenuItem second = aspect.getItem(1);
        click(aspect, second);
        int chosen = current().getAspectMode();
        // Boxed, so both sides are compared as objects.
        assertEquals(Integer.valueOf(chosen), EventBus.instance.getAppSettings().getSettings().getAspectRatio());
        // The submenu is filled again when it is reopened, so its check mark comes from the stored
        // choice.
        assertTrue(open(R.id.menu_aspect).findItem(second.getItemId()).isChecked());

    }

    @Test
    public void theEngineIsSwitchedFromTheMenuAndPlaysWithTheWakeLockThroughBuffering() throws Exception {
        start();
        SubMenu engines = open(R.id.menu_media_player);
        MenuItem internal = null;
        for (int i = 0; i < engines.size(); i++) {
            // Matched by prefix, since an entry's title can carry more after the name. The last
            // match wins.
            if (engines.getItem(i).getTitle().toString().startsWith(activity.getString(R.string.internal_player_name))) {
                internal = engines.getItem(i);
            }
        }
        assertNotNull(internal);
        click(engines, internal);
        assertTrue(current() instanceof MediaPlayerEngine);
        assertEquals("internal", activity.playerManager.getCurrentPlayerId());
        play(movie);
        assertTrue(((BaseVideoPlayer) current()).wakeLock.isHeld());

        // Buffering comes and goes, and the engine plays again.
        Field platform = MediaPlayerEngine.class.getDeclaredField("mediaPlayer");
        platform.setAccessible(true);
        shadowOf((android.media.MediaPlayer) platform.get(current())).invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        // Buffering start and end must move the engine to two different states, and the end one is
        // the one it plays in.
        assertEquals(11, ((BaseVideoPlayer) current()).state);
        shadowOf((android.media.MediaPlayer) platform.get(current())).invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(2, ((BaseVideoPlayer) current()).state);
    }

    @Test
    public void aPerChannelEngineAppliesWhenTheProfileAsksForIt() throws Exception {
        start("media_player_per_channel: true", "media_player: internal");
        ChannelCallback playlist = current().getTrackSource();
        // The saved record below matches this list by profile id, type 1 and channel number 7.
        // Selecting the channel then switches the engine to the record's "ijk" over the profile's
        // "internal".
        playlist.setListType(1);
        playlist.addChannel(7, "Seven", null);
        ProfileChannel channel = new ProfileChannel();
        channel.profileId = ((DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).getId();
        channel.type = 1;
        channel.channel_num = 7;
        channel.media_player = "ijk";
        EventBus.instance.getEntityStore().save(channel);

        playlist.setPlayingContentId(7);
        idle();
        assertTrue(current() instanceof IjkPlayer);
        assertEquals("ijk", activity.playerManager.getCurrentPlayerId());
    }

    @Test
    public void theAutoEngineMovesToTheNextEngineWhenOneFailsAndItPlaysTheSameSource() throws Exception {
        start("media_player: auto");
        MultiBackendPlayer auto = (MultiBackendPlayer) current();
        Field inner = MultiBackendPlayer.class.getDeclaredField("currentPlayer");
        inner.setAccessible(true);
        assertTrue(inner.get(auto) instanceof ExoPlayer);

        // ExoPlayer finds no format in these bytes; the platform player under ijk plays them.
        String broken = StandInPortal.url + "files/broken.ts?size=4096";
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        // A second in, that player reports an error through its error listener.
        info.scheduleErrorAtOffset(1000, 1, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken), info);
        page.play("{\"url\":\"" + broken + "\"}");
        Player next = engineOf(auto, inner, IjkPlayer.class);
        assertTrue(String.valueOf(next), next instanceof IjkPlayer);
        assertNotNull(await(() -> next.isPlaying() ? true : null));
        assertEquals(broken, next.getUrl());
        // ijk's failure moves auto on to the third engine.
        Player third = engineOf(auto, inner, MpvPlayer.class);
        assertTrue(String.valueOf(third), third instanceof MpvPlayer);
    }

    /** Moves the clock on until auto's engine is of the given type, and gives its engine then. */
    private static Player engineOf(MultiBackendPlayer auto, Field inner, Class<?> type) throws Exception {
        // ExoPlayer's own thread runs on the clock, which the main looper moves on.
        for (int i = 0; i < 200 && !type.isInstance(inner.get(auto)); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Gives whatever engine is there when the rounds run out, even one of another type, so the
        // caller's assertion shows it by name.
        return (Player) inner.get(auto);
    }

    @Test
    public void playbackIsHandedToAnExternalPlayerApp() throws Exception {
        start("media_player: external");
        page.play("{\"url\":\"" + movie + "\"}");
        idle();
        // The external app is started for a result, so it shows up among activities started for
        // result.
        Intent view = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(movie, view.getData().toString());
    }

    @Test
    public void theMediaSessionFollowsThePlayersStatus() throws Exception {
        start();
        play(movie);
        Field sessionField = MediaSessionController.class.getDeclaredField("mediaSession");
        sessionField.setAccessible(true);
        MediaSessionCompat session = (MediaSessionCompat) sessionField.get(((BaseVideoPlayer) current()).sessionState);
        assertNotNull(session);
        ((BaseVideoPlayer) current()).getStateEvents().onNext(new PlayerStatus(8));
        idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getController().getPlaybackState().getState());
        assertTrue(session.isActive());

        // An error deactivates the session, and the next start activates the same session again.
        ((BaseVideoPlayer) current()).getStateEvents().onNext(new PlayerStatus(6));
        idle();
        assertFalse(session.isActive());
        ((BaseVideoPlayer) current()).getStateEvents().onNext(new PlayerStatus(8));
        idle();
        // Resuming after the error reuses the same session object rather than creating another
        // one.
        assertEquals(session, sessionField.get(((BaseVideoPlayer) current()).sessionState));
        assertTrue(session.isActive());
    }

    @Test
    public void theActiveProfileIsChosenFromTheProfileMenu() throws Exception {
        start();
        DBProfile other = (DBProfile) EventBus.instance.getAppSettings().createDefaultProfile();
        other.setName("Other portal");
        other.media_player = "internal";
        other.portal_url = StandInPortal.url + "other/";
        EventBus.instance.getEntityStore().save(other);

        SubMenu profiles = open(R.id.menu_profile);
        MenuItem choice = null;
        for (int i = 0; i < profiles.size(); i++) {
            // contentEquals accepts any CharSequence, so styled titles compare by their text.
            if ("Other portal".contentEquals(profiles.getItem(i).getTitle())) {
                choice = profiles.getItem(i);
            }
        }
        assertNotNull(choice);
        click(profiles, choice);
        // Choosing a profile makes it current and also stores its id in the settings.
        assertEquals(other.getId(), ((DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).getId());
        assertEquals(other.getId(), EventBus.instance.getAppSettings().getSettings().getProfileId());
        assertTrue(current() instanceof MediaPlayerEngine);
        // The main screen opens the chosen profile's portal.
        assertEquals(other.portal_url, shadowOf(StandInPortal.mainView()).getLastLoadedUrl());
    }
}
