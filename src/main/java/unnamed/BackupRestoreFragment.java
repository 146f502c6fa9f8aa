/*
 * Lists the backup archives in the storage directory and restores the one the user confirms.
 * onResume rebuilds the list from the file names each time the fragment resumes. Tapping a row
 * opens a dialog whose OK button calls restoreBackup. restoreBackup reads each JSON entry of the
 * zip and acts on its name: settings are merged onto the stored settings row, profiles are matched
 * by uuid and then updated or created along with their entries, and remote controls are wiped and
 * re-created inside one runInTx call. copyFields does every merge, and it copies only non-null
 * values.
 */
package unnamed;

import org.greenrobot.greendao.query.QueryBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import timber.log.Timber;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity;
import com.telvovia.stbemu.database.DBPortalDataDao;
import com.telvovia.stbemu.database.DBProfileDao;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class BackupRestoreFragment extends Fragment {
    protected EntityStore entityStore;
    protected SettingsManager profileFactory;

    private RecyclerTitleBaseBinding binding;

    public BackupRestoreFragment() {
        // Runs in the constructor, so whatever it sets on this fragment is in place before
        // onCreateView or onResume run.
        EventBus.instance.inject(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because onResume reaches the RecyclerView through it to
        // fill the adapter.
        binding = (RecyclerTitleBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_restore_settings, container, false);
        BackupListAdapter listAdapter = new BackupListAdapter();
        // The adapter starts empty. The click handler only opens the confirmation dialog; nothing
        // is restored until its OK button is pressed.
        listAdapter.onItemClick = backupEntry -> {
            showRestoreDialog(backupEntry);
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(listAdapter);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so a backup written while the fragment was hidden appears when
            // it comes back.
            ArrayList<String> backupFiles = findBackupFiles();
            ArrayList<BackupEntry> backups = new ArrayList<BackupEntry>();

            for (final String filePath : backupFiles) {
                File file = new File(filePath);
                // The parent of an absolute path from findBackupFiles is the backup directory.
                // With directory /d, the file /d/stbemu.backup-A-B_C.zip gives a start index of 15
                // + 2 = 17, and the label below becomes A B:C.
                String backupsDir = file.getParentFile().getAbsolutePath();
                // Strip the directory, its separator and the file name prefix, leaving the backup date
                String label = filePath.substring(15 + backupsDir.length()).replace("-", " ").replace("_", ":").replace(".zip", "");

                BackupEntry.Builder builder = new BackupEntry.Builder();
                builder.path = filePath;
                builder.extra = file.getName();
                builder.title = backupsDir;
                builder.title = label;

                // The entry keeps the full path, which showRestoreDialog later hands to
                // restoreBackup. The label computed above is the title shown in the list.
                BackupEntry backup = new BackupEntry(builder.path, builder.extra, builder.description, builder.title);

                backups.add(backup);
            }

            // This is the adapter set in onCreateView. The null branch only logs, and the list
            // keeps its old rows.
            BackupListAdapter adapter = (BackupListAdapter) binding.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setItems(backups);
            } else {
                Timber.e("Adapter not set");
            }
        } catch (NullPointerException err) {
            // A NullPointerException anywhere in the scan, such as a file with no parent, lands
            // here. The entries built so far are dropped and the list keeps its previous items.
            ActionRouter.showError(getContext(), "Error: " + err.getMessage());
        }

        // Runs after an error too, so the list still takes focus.
        binding.recyclerView.requestFocus();
    }

    /**
     * Shallow merge by reflection. Each field declared on the runtime class (inherited fields
     * excluded) whose value in from is non-null overwrites the same field in to; a null value
     * leaves to's value in place. When the runtime classes differ, nothing is copied and only a
     * debug line is logged.
     */
    private static <T> void copyFields(T from, T to) {
        if (!from.getClass().equals(to.getClass())) {
            Timber.d("copyFrom: Source class and target class should match!");
            return;
        }
        Field[] fields = from.getClass().getDeclaredFields();
        for (Field field : fields) {
            // setAccessible lets private fields be read and written. A field that still throws
            // IllegalAccessException is logged and skipped, and the loop goes on.
            field.setAccessible(true);
            try {
                Object value = field.get(from);
                if (value != null) {
                    field.set(to, value);
                }
            } catch (IllegalAccessException err) {
                Timber.e(err);
            }
        }
    }

    /**
     * Parses profiles.json. For each profile it updates the local profile that has the same uuid,
     * or fills a fresh default profile, and saves that profile's entries either way.
     */
    private void importProfiles(Gson parser, String json) {
        // Gson builds the DBProfile objects straight from the JSON, so their ids are the ones
        // stored in the backup.
        ProfilesBackup profiles = parser.fromJson(json, ProfilesBackup.class);

        for (DBProfile fromProfile : profiles.profiles) {
            // Matching is by uuid, not id, so a local profile whose id differs from the backup's
            // is still found.
            final DBProfile appSettings = this.entityStore.findFirst(DBProfile.class,
                    DBProfileDao.Properties.Uuid.eq(fromProfile.getUuid())
            );
            if (appSettings != null) {
                // update existing profile
                fromProfile.id = appSettings.id;
                // The local id was set on the backup object just before, so copyFields writes the
                // local id back rather than the backup's.
                copyFields(fromProfile, appSettings);
                saveProfileEntries(appSettings);
                this.entityStore.insert(appSettings);
            } else {
                // import into new profile instance
                ProfileSettings currentProfile = (ProfileSettings) profileFactory.createDefaultProfile();
                // The backup's id is not copied: the new profile gets its own.
                fromProfile.id = null;
                copyFields(fromProfile, currentProfile);
                try {
                    // A constraint clash on save is logged and the loop goes on;
                    // saveProfileEntries still runs for this profile.
                    this.entityStore.save(currentProfile);
                } catch (SQLiteConstraintException e) {
                    Timber.e("Profile %s  already exists. Skipping", fromProfile);
                }
                saveProfileEntries(currentProfile);
            }
        }

        try {
            JsonObject metadata = profiles.metadata;
            // A missing metadata object or app_version key throws. The catch below logs it, and no
            // migration runs. The check runs once, after every profile has been handled.
            long version = metadata.get("app_version").getAsLong();
            // Backups from app versions below 10080000 get migrated
            if (version < 10080000) {
                SchemaMigrations.updateLegacyStbModels(this.entityStore.openSession());
            }
        } catch (Exception err) {
            Timber.e(err);
        }
    }

    /**
     * Deletes this profile's PortalData rows, then resets, re-versions and saves each entry of
     * the backup. A failure is logged and the rest of the entries are skipped.
     */
    private void saveProfileEntries(ProfileSettings currentProfile) {
        // If the profile has no id, the delete below is skipped and each entry gets a null
        // version.
        Long profileId = currentProfile.getId();
        if (currentProfile.getId() != null) {
            QueryBuilder criteria = (QueryBuilder) this.entityStore.observeAll(PortalData.class).get();
            this.entityStore.deleteAll(criteria
                    .where(DBPortalDataDao.Properties.ProfileId.eq(profileId))
                    .list());
        }

        try {
            List<Versioned> entries = currentProfile.getEntries();
            for (Versioned entry : entries) {
                entry.reset();
                entry.setVersion(profileId);
                entityStore.persist(entry);
            }
        } catch (Exception err) {
            Timber.e(err);
        }
    }

    /**
     * Replaces rather than merges: every stored key and control is removed before the backup's
     * controls are re-created. Keys are cleared first because they point at controls through
     * remoteControlId. restoreBackup calls this inside runInTx.
     */
    private void importRemoteControls(RemoteControlsBackup remoteControlBackups) {
        entityStore.deleteAll(RemoteKey.class);
        entityStore.deleteAll(RemoteControl.class);

        for (RemoteControlBackup remoteControlBackup : remoteControlBackups.remoteControls) {

            RemoteControl remoteControl = new RemoteControl();
            remoteControl.name = remoteControlBackup.name;
            // Each control gets a new id from save, and its keys are re-pointed to that id because
            // the backup carries no control ids. A null id skips that control's keys.
            Long controlId = entityStore.save(remoteControl);
            if (controlId != null) {
                for (RemoteKey remoteKey : remoteControlBackup.keys) {
                    // Each key is saved on its own. A constraint clash shows a message with that
                    // key and its action, and the remaining keys are still saved.
                    try {
                        remoteKey.remoteControlId = controlId;
                        entityStore.save(remoteKey);
                    } catch (SQLiteConstraintException e) {
                        ActionRouter.showError(getContext(),
                                String.format(getString(R.string.backup_import_error_duplicate_key),
                                        "(" + remoteKey.key + ": " + remoteKey.action + ")")
                        );
                    }
                }
            }
        }
    }

    /**
     * Returns the absolute paths of the stbemu.backup-*.zip files in the storage directory, in
     * listFiles order. For example, stbemu.backup-x.zip is kept and notes.zip is not. listFiles
     * returns null for a missing or unreadable directory; the NullPointerException that follows is
     * logged and an empty list is returned.
     */
    private static ArrayList<String> findBackupFiles() {
        ArrayList<String> backups = new ArrayList<>();
        File backupDir = new File(SaveRestoreSettingsActivity.getStoragePath());
        try {
            for (File file : backupDir.listFiles()) {
                String filename = file.getName();
                if (filename.startsWith("stbemu.backup-") && filename.endsWith(".zip"))
                    backups.add(file.getAbsolutePath());
            }
        } catch (NullPointerException err) {
            Timber.e(err);
        }
        return backups;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Entries are handled in archive order and unknown names are ignored. An archive that can't be
     * read shows the failure dialog instead of the success dialog.
     */
    private void restoreBackup(String path, DialogInterface dialog, int which) {
        ZipFile backup = null;
        try {
            // ZipFile throws IOException for a missing or unreadable archive, which leads to the
            // failure branch below.
            backup = new ZipFile(path);
            Gson parser = new Gson();
            Enumeration iterator = backup.entries();
            while (iterator.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) iterator.nextElement();
                // Each entry is read in full as UTF-8 text before its name is checked.
                BufferedInputStream stream = new BufferedInputStream(
                        backup.getInputStream(entry));
                String json = StreamUtils.readString(stream, "utf-8");

                switch (entry.getName()) {
                    case "settings.json":
                        SettingsBackup networkSettings = parser.fromJson(json, SettingsBackup.class);
                        // Settings live in the row with id 1. Backup fields that are null keep
                        // that row's values, and a file with no settings object writes the row
                        // back unchanged.
                        NetworkSettings currentSettings = entityStore.findById(NetworkSettings.class, 1L);

                        if (networkSettings.settings != null) {
                            copyFields(networkSettings.settings, currentSettings);
                        }
                        this.entityStore.insert(currentSettings);
                        break;
                    case "profiles.json":
                        this.importProfiles(parser, json);
                        break;
                    case "remote_controls.json":
                        RemoteControlsBackup remoteControlBackups = parser.fromJson(json, RemoteControlsBackup.class);
                        try {
                            // Every delete and insert for remote controls runs inside this one
                            // runInTx call.
                            this.entityStore.beginTransaction().runInTx(() -> {
                                this.importRemoteControls(remoteControlBackups);
                            });
                        } catch (SQLiteConstraintException err) {
                            // A constraint error is only logged, and any other exception also
                            // shows a dialog. Either way the loop moves to the next entry and the
                            // success dialog still appears at the end.
                            Timber.e(err);
                        } catch (Exception err) {
                            Timber.e(err);
                            Timber.e(err);
                            ActionRouter.showDialog(
                                    getContext(),
                                    R.string.app_transaction_tip_title,
                                    R.string.stb_black_screen_error,
                                    false
                            );
                        }
                        break;
                }
            }
        } catch (IOException err) {
            // Only IOException ends the restore with the failure dialog. The return skips the
            // success dialog, while finally still closes the archive.
            Timber.e(err);
            ActionRouter.showDialog(getContext(), R.string.backup_restore_title, R.string.backup_restore_failed, false);
            return;
        } finally {
            try {
                if (backup != null) backup.close();
            } catch (IOException err2) {
                Timber.e(err2);
            }
        }

        ActionRouter.showDialog(
                getContext(),
                R.string.backup_restore_title,
                R.string.backup_restore_success,
                false
        );
    }

    /**
     * Asks for confirmation before restoring. Only OK calls restoreBackup, passing the path
     * captured from the entry; Cancel just dismisses the dialog.
     */
    private void showRestoreDialog(BackupEntry backup) {
        final String backupPath = backup.path;

        AlertDialog dialog =
                new AlertDialog
                        .Builder(getContext())
                        .create();
        dialog.setTitle(this.getString(R.string.backup_restore_title));
        dialog.setMessage(this.getString(R.string.restore_warning));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                this.getString(R.string.app_ok),
                (dialogInterface, i) -> {
                    this.restoreBackup(backupPath, dialogInterface, i);
                }
        );
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.app_cancel),
                (dialogInterface, i) -> {
                    dismissDialog(dialogInterface, i);
                }
        );
        dialog.show();
    }
}
