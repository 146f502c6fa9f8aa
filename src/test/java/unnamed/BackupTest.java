package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.idle;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.preference.PreferenceActivity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity;
import com.telvovia.stbemu.database.DBProfileDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The save/restore screen, opened from the drawer of the started program, on backup archives the tests write. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest extends StandInPortal {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Provisioning comes before the app starts, so the app starts with the provisioned
        // profile.
        StandInPortal.provision();
        main = StandInPortal.startApp();
        // Activities launched during start-up are dropped, so the next started activity seen here
        // is the one the drawer opens.
        shadowOf(main).clearNextStartedActivities();
    }

    private SaveRestoreSettingsActivity openFromTheDrawer() {
        android.widget.ListView drawer = main.findViewById(R.id.drawerList);
        // Row 4 of the drawer is taken to be the save/restore entry, so reordering the drawer
        // breaks this. A fresh row view is built and clicked.
        drawer.getAdapter().getView(4, null, drawer).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric does not start the requested activity itself, so the screen is built from
        // the captured intent.
        SaveRestoreSettingsActivity screen = Robolectric.buildActivity(SaveRestoreSettingsActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Entries alternate between a name and its text content. An odd count makes entries[i + 1]
     * throw. The file goes where the screen looks for backups, and a file of the same name is
     * overwritten.
     */
    private static File backup(String name, String... entries) throws Exception {
        File file = new File(SaveRestoreSettingsActivity.getStoragePath(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** Opens the backup list, picks its first backup and confirms the restore. */
    private RecyclerView restoreFirst(SaveRestoreSettingsActivity screen) {
        screen.findViewById(R.id.exportFirstButton).performClick();
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A RecyclerView creates no rows until it is measured and laid out. A 1000x1000 box gives
        // it room, so getChildAt(0) has a row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void theScreenOpensFromTheDrawerAsksForFilesAndItsButtonsFollowTheAnswer() {
        SaveRestoreSettingsActivity screen = openFromTheDrawer();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // The first permission asked for is reading external storage.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);

        // Denying the permissions leaves both buttons disabled, and granting them enables the
        // buttons again.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(screen.findViewById(R.id.exportFirstButton).isEnabled());
        assertFalse(screen.findViewById(R.id.exportSecondButton).isEnabled());
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.findViewById(R.id.exportFirstButton).isEnabled());

        screen.findViewById(R.id.exportSecondButton).performClick();
        // The second button opens the settings at the profiles fragment.
        assertEquals(AppSettings.PROFILES, shadowOf(screen).getNextStartedActivity().getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
    }

    @Test
    public void backupsInStorageAreListedByDateAndRestoreSettingsProfilesAndRemotes() throws Exception {
        // local is the current profile, and other is a second saved profile that the restore must
        // leave untouched.
        DBProfile local = (DBProfile) EventBus.instance.getAppSettings().getCurrentProfile();
        DBProfile other = (DBProfile) EventBus.instance.getAppSettings().createDefaultProfile();
        other.setName("Other portal");
        EventBus.instance.getEntityStore().save(other);
        // The matched profile's id in the backup is another local profile's.
        backup("stbemu.backup-2026-01-02-10_20.zip",
                "settings.json", "{\"settings\":{\"rc_device_name\":\"Restored box\"}}",
                "profiles.json", "{\"metadata\":{\"app_version\":10070000},\"profiles\":["
                        + "{\"id\":" + other.getId() + ",\"uuid\":\"local\",\"name\":\"Renamed portal\"},"
                        + "{\"id\":" + local.getId() + ",\"uuid\":\"added\",\"name\":\"Added portal\","
                        + "\"stb_model\":\"com.telvovia.stbemu.stbapi.mag.mag254.Mag254ApiBase\","
                        + "\"dbPortalDataList\":[{\"tag\":\"cookie\",\"name\":\"sid\",\"value\":\"42\"}]}]}",
                "remote_controls.json", "{\"remoteControls\":[{\"name\":\"Restored remote\",\"keys\":["
                        + "{\"key\":131,\"action\":\"BTN_RED\",\"is_long_press\":false,\"is_default\":false}]}]}");

        RecyclerView list = restoreFirst(openFromTheDrawer());
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.ViewGroup row = (android.view.ViewGroup) list.getChildAt(0);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            shown.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        // The date part of the file name is shown with spaces between year, month and day and a
        // colon in the time.
        assertTrue(shown.toString(), shown.contains("2026 01 02 10:20"));
        // Clicking the row opens a confirmation dialog, and its positive button runs the restore.
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Restored box", EventBus.instance.getEntityStore().findById(NetworkSettings.class, 1L).rc_device_name);
        // Profiles are matched by uuid, not id. The backup's "local" row carries other's id yet
        // renames local, while other keeps its name.
        assertEquals("Renamed portal", EventBus.instance.getEntityStore().findById(DBProfile.class, local.getId()).getName());
        assertEquals("Other portal", EventBus.instance.getEntityStore().findById(DBProfile.class, other.getId()).getName());
        // A uuid with no local match is added as a new profile, together with its portal data.
        DBProfile added = EventBus.instance.getEntityStore().findFirst(DBProfile.class, DBProfileDao.Properties.Uuid.eq("added"));
        assertNotNull(added);
        assertEquals("42", added.getDbPortalDataList().get(0).getValue());
        try (Cursor model = EventBus.instance.getEntityStore().openSession().rawQuery(
                "SELECT STB_MODEL FROM profiles WHERE UUID = ?", new String[]{"added"})) {
            model.moveToFirst();
            assertEquals("mag-254", model.getString(0));
        }
        // Exactly one remote is in the store after the restore.
        assertEquals(1, EventBus.instance.getEntityStore().loadAll(RemoteControl.class).size());
        assertEquals("BTN_RED", EventBus.instance.getEntityStore().loadAll(RemoteKey.class).get(0).action);
    }

    @Test
    public void anUnreadableBackupChangesNothingAndReportsTheFailure() throws Exception {
        // This name uses a different separator pattern from the other backup file, and it is still
        // listed as the first row.
        File broken = new File(SaveRestoreSettingsActivity.getStoragePath(), "stbemu.backup-2026-02-03_04-05.zip");
        java.nio.file.Files.write(broken.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        // The count is taken before the restore, to show that a failed restore writes nothing.
        int remotes = EventBus.instance.getEntityStore().loadAll(RemoteControl.class).size();

        RecyclerView list = restoreFirst(openFromTheDrawer());
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(remotes, EventBus.instance.getEntityStore().loadAll(RemoteControl.class).size());
        // The failure is reported in a dialog that is still open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.backup_restore_failed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        broken.delete();
    }
}
