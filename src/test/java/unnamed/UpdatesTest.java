package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.await;
import static unnamed.StandInPortal.idle;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.activities.UpdatesInfoActivity;
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment;
import com.telvovia.stbemu.receiver.BootReceiver;
import com.telvovia.stbemu.services.TaskSchedulerService;
import com.telvovia.stbemu.services.UpdateRecommendationsService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.HashSet;
import java.util.List;

/** Update checks, the update list, the scheduler, boot and TV recommendations, against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest extends StandInPortal {
    private static Process updateServer;
    private MainActivity main;

    @BeforeClass
    public static void startUpdateServer() throws Exception {
        // The app's update_server_url: the server that .ci/run starts, or one started here.
        try (Socket ignored = new Socket("127.0.0.1", 8091)) {
            return;
        } catch (java.io.IOException notRunning) {
            updateServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/servers/UpdateServer.java", "8091")
                    .redirectErrorStream(true).start();
            // Blocks until the server prints its first line, so no test runs before it is up.
            new java.io.BufferedReader(new java.io.InputStreamReader(updateServer.getInputStream())).readLine();
        }
    }

    @AfterClass
    public static void stopUpdateServer() {
        if (updateServer != null) {
            updateServer.destroy();
        }
    }

    @Before
    public void start() throws Exception {
        StandInPortal.provision();
        main = StandInPortal.startApp();
        // Drops activities started on launch, so each test sees only what it causes.
        shadowOf(app()).clearNextStartedActivities();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<FirmwareUpdate> stored() {
        return EventBus.instance.getEntityStore().loadAll(FirmwareUpdate.class);
    }

    private void checkForUpdates() {
        // Waits on the calling thread for the first result. The tests expect the releases stored
        // by the time it returns.
        main.updateManager.fetchReleases().blockingFirst();
    }

    @Test
    public void theSettingsScreenChecksForUpdatesAndStoresTheNewerReleasesWithTheirNews() throws Exception {
        AppSettings screen = Robolectric.buildActivity(AppSettings.class, new Intent(app(), AppSettings.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, AppSettings.UPDATE_SETTINGS)).setup().get();
        idle();
        UpdateSettingsFragment settings = (UpdateSettingsFragment) screen.getFragmentManager().getFragments().get(0);
        Preference check = settings.findPreference("btn_check_updates");
        check.getOnPreferenceClickListener().onPreferenceClick(check);

        // The exact summary for two offered releases. await compares against it, so any other text
        // times out.
        String offered = String.format(app().getString(R.string.update_count_info), 2);
        assertEquals(offered, await(() -> offered.equals(check.getSummary()) ? check.getSummary() : null));
        assertEquals(2, stored().size());
        // Index 1 holds the newest release, 1.1.9, in the stored order.
        FirmwareUpdate newest = stored().get(1);
        assertEquals("1.1.9", newest.version_name);
        assertEquals(240000L, (long) newest.update_size);
        assertEquals(2, newest.getLanguages().size());
        assertEquals("Faster channel lists", newest.getLanguages().get(0).getText());

        // The drawer's entry checks too, off the main thread, and tells the count.
        ListView drawer = main.findViewById(R.id.drawerList);
        // Row 5 of the drawer is the update check. A change to the drawer's order moves it.
        drawer.getAdapter().getView(5, null, drawer).performClick();
        assertEquals(offered, await(() -> offered.equals(ShadowToast.getTextOfLatestToast()) ? offered : null));
    }

    @Test
    public void theUpdateListIgnoresShowsIgnoredAndInstallsThroughTheFileProvider() throws Exception {
        checkForUpdates();
        // The update folder at the storage's root, which the installer's file provider shares.
        EventBus.instance.getAppSettings().getSettings().setStoragePath(android.os.Environment.getExternalStorageDirectory().getPath());
        UpdatesInfoActivity screen = Robolectric.buildActivity(UpdatesInfoActivity.class).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.lvItems);
        assertEquals(2, list.getAdapter().getCount());

        View withdrawn = list.getAdapter().getView(0, null, list);
        withdrawn.findViewById(R.id.btn_ignore).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // Ignoring removes the row from the list. Checking the box lists ignored releases again,
        // with the button reading un-ignore.
        assertTrue(stored().get(0).is_ignored);
        ((CheckBox) screen.findViewById(R.id.cbSelectAll)).setChecked(true);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(app().getString(R.string.btn_un_ignore),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.btn_ignore)).getText().toString());

        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_update).performClick();
        // The download runs off the main thread, so await idles until the installer intent
        // appears.
        Intent installer = await(() -> shadowOf(app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.example.stb.emu.pro.provider", installer.getData().getAuthority());
        File apk = new File(EventBus.instance.getAppSettings().getSettings().getStoragePath(), "com.example.stb.emu.pro.apk");
        // The file size equals the release's stored update_size, 240000 bytes.
        assertEquals(240000L, apk.length());
    }

    @Test
    public void aFailedDownloadClosesItsProgressAndStartsNoInstaller() throws Exception {
        checkForUpdates();
        EventBus.instance.getAppSettings().getSettings().setStoragePath(android.os.Environment.getExternalStorageDirectory().getPath());
        UpdatesInfoActivity screen = Robolectric.buildActivity(UpdatesInfoActivity.class).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.lvItems);
        // 1.1.8 is listed by the server without a package: it gives the release no address.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_update).performClick();
        // The progress dialog shows at once and must close by itself after the failure.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theNextAutomaticCheckFollowsTheStoredDaysAndTime() {
        UpdateSchedule schedule = EventBus.instance.getAppSettings().getUpdateSchedule();
        schedule.auto_update_enabled = true;
        // Every day, 1 to 7, at 03:00, so the next check falls within the coming 24 hours.
        schedule.days_to_install = "1:2:3:4:5:6:7";
        schedule.time_to_install = "03:00";
        EventBus.instance.getEntityStore().persist(schedule);

        long next = main.updateManager.getNextCheck().getTimeInMillis();
        assertTrue(next > System.currentTimeMillis());
        assertTrue(next <= System.currentTimeMillis() + 24 * 3600 * 1000L);
        // The computed time is also written to the stored schedule.
        assertEquals(next, (long) EventBus.instance.getEntityStore().findById(UpdateSchedule.class, schedule.getId()).next_check_timestamp);
    }

    /** A stored task, as the profile keeps its timed tasks. */
    static final class CountingTask extends TimedTask {
        /**
         * Static because the scheduler runs a deserialized copy, which would not share an instance
         * field. It is reset before the run it counts.
         */
        static int runs;

        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public void process() {
            runs++;
        }
    }

    @Test
    public void theTaskSchedulerRunsTheProfilesStoredTasks() throws Exception {
        HashSet<TimedTask> tasks = new HashSet<>();
        tasks.add(new CountingTask());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A HashSet of tasks, serialized and then base64-encoded with the DEFAULT flags as
        // tasks_data.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(tasks);
        }
        DBProfile profile = (DBProfile) EventBus.instance.getAppSettings().getCurrentProfile();
        profile.tasks_data = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        EventBus.instance.getEntityStore().persist(profile);
        // Another profile's stored tasks are missing or not base64: they count as none.
        DBProfile missing = (DBProfile) EventBus.instance.getAppSettings().createDefaultProfile();
        missing.tasks_data = null;
        EventBus.instance.getEntityStore().save(missing);
        DBProfile broken = (DBProfile) EventBus.instance.getAppSettings().createDefaultProfile();
        broken.tasks_data = "%%";
        EventBus.instance.getEntityStore().save(broken);
        CountingTask.runs = 0;

        Robolectric.buildService(TaskSchedulerService.class).create();
        // Exactly one run. The null and unreadable profiles add none and must not stop the
        // scheduler.
        assertEquals(1, CountingTask.runs);
    }

    @Test
    public void onBootTheMainScreenStartsWhenAutoStartIsOnAndRecommendationsAreScheduled() throws Exception {
        // The TV check is cached in a static field. It is cleared so the television mode set next
        // is seen.
        java.lang.reflect.Field tv = TelevisionDetector.class.getDeclaredField("televisionCache");
        tv.setAccessible(true);
        tv.set(null, null);
        shadowOf((android.app.UiModeManager) app().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        NetworkSettings settings = EventBus.instance.getEntityStore().loadAll(NetworkSettings.class).get(0);
        settings.autostart_on_boot = true;
        EventBus.instance.getEntityStore().persist(settings);

        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The alarm's pending intent must start the recommendations service.
        Intent scheduled = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(UpdateRecommendationsService.class.getName(), scheduled.getComponent().getClassName());

        settings.autostart_on_boot = false;
        EventBus.instance.getEntityStore().persist(settings);
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void recommendationCardsOpenTheMainScreenWithTheirProfile() throws Exception {
        DBProfile other = (DBProfile) EventBus.instance.getAppSettings().createDefaultProfile();
        other.setName("Second portal");
        EventBus.instance.getEntityStore().save(other);

        Robolectric.buildIntentService(UpdateRecommendationsService.class).create().get()
                .onStartCommand(new Intent(app(), UpdateRecommendationsService.class), 0, 1);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two cards for the two profiles. await returns null if they don't appear within five
        // seconds.
        List<Notification> cards = await(() -> shadowOf(notifications).size() == 2 ? shadowOf(notifications).getAllNotifications() : null);
        assertNotNull(cards);
        // The second card belongs to the profile created here.
        Notification card = shadowOf(notifications).getNotification(1);
        assertEquals("Second portal", shadowOf(card).getContentTitle().toString());

        Intent[] opened = shadowOf(card.contentIntent).getSavedIntents();
        // The card's pending intent holds several intents; the last one is the activity that
        // opens.
        Intent main = opened[opened.length - 1];
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Starting the main screen with the card's intent makes that profile the current one.
        assertEquals(other.getId(), ((DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).getId());
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
