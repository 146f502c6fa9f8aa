package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.idle;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.prefs.fragments.AboutFragment;
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/** The profiles and their settings screens, opened as the app opens them, after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest extends StandInPortal {
    private DBProfile profile;
    private com.telvovia.stbemu.activities.MainActivity main;

    @Before
    public void start() throws Exception {
        StandInPortal.provision();
        main = StandInPortal.startApp();
        profile = (DBProfile) EventBus.instance.getAppSettings().getCurrentProfile();
    }

    /**
     * Runs the settings activity through setup() so its fragments exist, then hands over to
     * find().
     */
    private static <T extends Fragment> T open(Intent intent, Class<T> type) {
        return find(Robolectric.buildActivity(AppSettings.class, intent).setup().get(), type);
    }

    private static <T extends Fragment> T find(AppSettings screen, Class<T> type) {
        // Queued work runs before the search, so a fragment that is added by posted work is also
        // found.
        idle();
        for (Fragment fragment : screen.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Failing with the type's name shows which section never appeared.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent section(String fragment) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppSettings.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, fragment);
    }

    /**
     * putLong unboxes the id, so a null id throws a NullPointerException here.
     */
    private static Intent profileSettings(Long id) {
        android.os.Bundle args = new android.os.Bundle();
        args.putLong(AppSettings.EXTRA_PROFILE_ID, id);
        return section(AppSettings.PROFILE_SETTINGS).putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, args);
    }

    private static List<DBProfile> profiles() {
        return EventBus.instance.getEntityStore().loadAll(DBProfile.class);
    }

    @Test
    public void theAddButtonCreatesAProfileWithTheManagersDefaults() {
        ProfilesFragment screen = open(section(AppSettings.PROFILES), ProfilesFragment.class);
        ListView list = screen.getView().findViewById(R.id.profiles_list_view);
        // Only the profile made at start is listed.
        assertEquals(1, list.getAdapter().getCount());

        screen.getView().findViewById(R.id.btn_add_profile).performClick();
        assertEquals(2, profiles().size());
        // The new profile is expected second in loadAll's order.
        DBProfile added = profiles().get(1);
        assertEquals("mag-250", added.stb_model);
        assertEquals("ijk", added.getMediaPlayer());
        // Adding a profile also opens that profile's own settings screen.
        Intent opened = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(AppSettings.PROFILE_SETTINGS, opened.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
    }

    @Test
    public void aProfilesSettingsAreStoredInTheProfile() {
        SettingsFragment screen = open(profileSettings(profile.getId()), SettingsFragment.class);
        // The edit goes through the fragment's shared preferences. The checks below read the
        // profile row to show that it reached the store.
        screen.getPreferenceManager().getSharedPreferences().edit()
                .putString("portal_url", StandInPortal.url + "other/")
                .putString("name", "Renamed")
                .commit();
        DBProfile stored = EventBus.instance.getEntityStore().findById(DBProfile.class, profile.getId());
        assertEquals(StandInPortal.url + "other/", stored.getPortalUrl());
        assertEquals("Renamed", stored.getName());
        assertEquals("Renamed", screen.getPreferenceManager().getSharedPreferences().getString("name", null));
    }

    @Test
    public void theFirmwareUserAgentAndResolutionChoicesFollowTheModel() {
        SettingsFragment screen = open(profileSettings(profile.getId()), SettingsFragment.class);
        ListPreference model = (ListPreference) screen.findPreference("stb_model");
        List<CharSequence> models = Arrays.asList(model.getEntryValues());
        assertTrue(models.toString(), models.contains("mag-200") && models.contains("aurahd"));

        // Calls the listener directly, because setting a ListPreference's value from code does not
        // fire it.
        model.getOnPreferenceChangeListener().onPreferenceChange(model, "aurahd");
        ListPreference firmware = (ListPreference) screen.findPreference("firmware");
        assertTrue(firmware.getEntryValues().length > 0);
        ListPreference resolution = (ListPreference) screen.findPreference("display_resolution");
        assertTrue(resolution.getEntryValues().length > 0);
        ListPreference agent = (ListPreference) screen.findPreference("user_agent");
        // The chosen agent must be one of the new model's entries, not a value left from the old
        // model.
        assertTrue(Arrays.asList(agent.getEntryValues()).contains(agent.getValue()));
    }

    @Test
    public void anUnknownModelFallsBackToTheFirstRegisteredModel() {
        profile.stb_model = "no-such-box";
        // Saved before opening, so the screen loads the unknown model.
        EventBus.instance.getEntityStore().save(profile);
        SettingsFragment screen = open(profileSettings(profile.getId()), SettingsFragment.class);
        ListPreference model = (ListPreference) screen.findPreference("stb_model");
        // The fallback is entry 0 of the model list.
        assertEquals(model.getEntryValues()[0], model.getValue());
    }

    /** Clicks the settings list's entry of this section, as a touch on it does, and returns the section it opens. */
    private static <T extends Fragment> T fromTheList(String fragment, Class<T> type) {
        AppSettings screen = Robolectric.buildActivity(AppSettings.class).setup().get();
        for (int i = 0; i < screen.getListAdapter().getCount(); i++) {
            PreferenceActivity.Header header = (PreferenceActivity.Header) screen.getListAdapter().getItem(i);
            if (fragment.equals(header.fragment)) {
                // Uses the header's own index, as a touch on that row passes it.
                screen.onHeaderClick(header, i);
            }
        }
        return find(screen, type);
    }

    @Test
    public void thePlayerSettingsLeadToTheMpvOptionsThatTheMpvEnginePlaysWith() throws Exception {
        PlayerSettingsFragment section = fromTheList(AppSettings.PLAYER_SETTINGS, PlayerSettingsFragment.class);
        section.getView().findViewById(R.id.button).performClick();
        PlayerPreferencesFragment engines = open(shadowOf(section.getActivity()).getNextStartedActivity(), PlayerPreferencesFragment.class);
        // The first engine entry is the one that leads to the mpv options.
        engines.onPreferenceTreeClick(engines.getPreferenceScreen(), engines.getPreferenceScreen().getPreference(0));
        MpvPlayerSettingsFragment options = find((AppSettings) engines.getActivity(), MpvPlayerSettingsFragment.class);
        ((android.preference.CheckBoxPreference) options.findPreference("hardware_decoding")).setChecked(false);
        // The mpv options live in the row with id 1.
        assertEquals(false, EventBus.instance.getEntityStore().findById(MpvPlayerSettings.class, 1L).hardware_decoding);

        String movie = StandInPortal.url + "files/movie.mp4?size=100";
        // ShadowMediaPlayer can only prepare a source it has info for: 60000 ms long, no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(movie), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Player engine = main.playerManager.setCurrentPlayer(main.playerManager.getPlayer("mpv"));
        ((PlayerBridge) shadowOf(StandInPortal.mainView()).getJavascriptInterface("stbPlayer")).play("{\"url\":\"" + movie + "\"}");
        // The engine keeps its library in a private field, read here through reflection.
        java.lang.reflect.Field lib = MpvPlayer.class.getDeclaredField("mpv");
        lib.setAccessible(true);
        // Unchecking hardware decoding must reach the engine as hwdec "no".
        assertEquals("no", ((mpv.MpvLib) lib.get(engine)).getOptionString("hwdec"));
    }

    @Test
    public void aProfileIsDeletedWithItsPortalData() {
        DBProfile other = (DBProfile) EventBus.instance.getAppSettings().createDefaultProfile();
        EventBus.instance.getEntityStore().save(other);
        // A portal data row that belongs to the profile about to be deleted.
        PortalData cookie = new PortalData();
        cookie.profileId = other.getId();
        cookie.tag = "cookie";
        cookie.name = "http://127.0.0.1";
        cookie.value = "[]";
        EventBus.instance.getEntityStore().save(cookie);

        ProfilesFragment screen = open(section(AppSettings.PROFILES), ProfilesFragment.class);
        ListView list = screen.getView().findViewById(R.id.profiles_list_view);
        // Row 1 is the profile added above, and row 0 is the current one.
        android.view.View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.profile_remove_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the deletion that the dialog started finish before the checks.
        idle();

        assertNull(EventBus.instance.getEntityStore().findById(DBProfile.class, other.getId()));
        assertTrue(EventBus.instance.getEntityStore().query(PortalData.class,
                com.telvovia.stbemu.database.DBPortalDataDao.Properties.ProfileId.eq(other.getId())).isEmpty());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theCommonSettingsLoadAndAChangeIsKeptInTheSettingsRow() {
        CommonSettingsFragment screen = open(section(AppSettings.COMMON_SETTINGS), CommonSettingsFragment.class);
        android.preference.CheckBoxPreference remote = (android.preference.CheckBoxPreference) screen.findPreference("rc_enabled");
        boolean before = remote.isChecked();
        remote.setChecked(!before);
        // The common settings are kept in the first NetworkSettings row.
        NetworkSettings stored = EventBus.instance.getEntityStore().loadAll(NetworkSettings.class).get(0);
        assertEquals(!before, stored.rc_enabled);
    }

    @Test
    public void theActiveProfileIsRememberedInTheSettingsRow() {
        DBProfile other = (DBProfile) EventBus.instance.getAppSettings().createDefaultProfile();
        EventBus.instance.getEntityStore().save(other);
        EventBus.instance.getAppSettings().selectProfile(other.getId());

        NetworkSettings stored = EventBus.instance.getEntityStore().loadAll(NetworkSettings.class).get(0);
        assertEquals(other.getId(), stored.getProfileId());
        // Reads the remembered id back, as on a later start.
        EventBus.instance.getAppSettings().restoreProfile();
        assertEquals(other.getId(), ((DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).getId());
    }

    @Test
    public void theAboutScreenShowsTheAppsNameAndVersion() {
        AboutFragment about = open(section(AppSettings.ABOUT), AboutFragment.class);
        String shown = ((TextView) about.getView().findViewById(R.id.primaryText)).getText().toString();
        // The text must hold both the app's name and its version.
        assertTrue(shown, shown.contains(about.getString(R.string.app_name)) && shown.contains("1.1.7"));
        assertNotNull(((TextView) about.getView().findViewById(R.id.secondaryText)).getText());
    }
}
