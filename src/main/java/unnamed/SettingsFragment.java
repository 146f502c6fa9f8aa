package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import com.telvovia.stbemu.ExPreferenceEdit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Settings screen for one stored profile. Preferences are stored in a shared-preferences file
 * named after the profile id, so each profile keeps its own values.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "clk";
    /**
     * Keys listed here are split on "/" and removed from the screen in onCreate. The list is
     * empty, so nothing is removed.
     */
    static final List<String> emptyPaths = Collections.emptyList();
    /**
     * Keys listed here are disabled in onCreate. The list is empty, so nothing is locked.
     */
    static final List<String> emptyList = Collections.emptyList();
    /**
     * Last changed value as a string. Boolean preferences are stored as "TRUE" or "FALSE", and any
     * other type as "".
     */
    String lastPreferenceValue;
    /**
     * The fields below are not set in this class and are used without null checks, so they must be
     * populated before onCreate runs.
     */
    public SettingsManager deviceManager;
    public PlayerSwitcher playerSwitcher;
    public EntityStore database;
    public HelperLookup stbModelRegistry;
    private DBProfile profile;

    /**
     * Called once per unpacked entry, so the dialog's progress counts entries, not bytes.
     */
    private static void showUnpackProgress(ProgressDialog dialog, String name) throws Exception {
        String message = "Unpacking ".concat(String.valueOf(name));
        dialog.setMessage(message);
        dialog.incrementProgressBy(1);
    }

    private void showUnpackError(ProgressDialog dialog, Throwable error) throws Exception {
        Timber.e(error);
        dialog.dismiss();
        (new AppDialog.Builder(this.getActivity())).setTitle(R.string.unpack_error_title).setMessage(R.string.unpack_error_message).setPositiveButton(R.string.ok_button, null).create().show();
    }

    private void showUnpackSuccess(ProgressDialog dialog) throws Exception {
        dialog.dismiss();
        (new AppDialog.Builder(this.getActivity())).setTitle(R.string.unpack_success_title).setMessage(R.string.unpack_success_message).setPositiveButton(R.string.ok_button, null).create().show();
    }

    /**
     * Toggles the button between remove and install depending on whether the webroot exists. Call
     * it again after any change to the webroot so the title and click action match what is on
     * disk.
     */
    private boolean updateInstallButton(Preference button) {
        File webroot = new File(StorageVfsProvider.getWebrootPath(this.getActivity(), this.profile.getUuid()));
        if (webroot.exists()) {
            button.setTitle(R.string.remove_portal_title);
            button.setSummary(R.string.remove_portal_summary);
            button.setOnPreferenceClickListener((clicked) -> {
                return this.removePortal(webroot, button, clicked);
            });
        } else {
            button.setTitle(R.string.install_portal_title);
            button.setSummary(R.string.install_portal_summary);
            button.setOnPreferenceClickListener((clicked) -> {
                return this.installPortal(webroot, button, clicked);
            });
        }

        return true;
    }

    private boolean removePortal(File webroot, Preference button, Preference clicked) {
        Object[] args = new Object[]{webroot};
        try {
            FileUtils.deleteRecursively(webroot);
        } catch (IOException e) {
            Timber.e(e);
        }

        // Re-evaluated even when deletion throws, so a partly deleted webroot still shows the
        // matching action.
        return this.updateInstallButton(button);
    }

    private boolean installPortal(File webroot, Preference button, Preference clicked) {
        // Archives are looked for in this directory under external storage, and only files with
        // the listed extensions are considered.
        File searchDir = new File(Environment.getExternalStorageDirectory() + "//DIR//");
        Unpacker unpacker = new Unpacker(this.getActivity(), searchDir, new String[]{".tar.gz", ".tar", ".tgz"});
        Observable<File> scheduler = unpacker.scheduler;

        Consumer<File> onNext = (dir) -> {
            runUnpack(unpacker, webroot, dir);
        };
        // onNext is never null here; this check only guards the subscriber's contract.
        if (onNext == null) {
            throw new IllegalArgumentException("onNext can not be null");
        }
        Action onCompleted = Functions.EMPTY_ACTION;
        scheduler.subscribe(onNext, Functions.ON_ERROR_MISSING, onCompleted);
        unpacker.start();
        // Runs straight after start, before any unpacking finishes, so the button still shows
        // "install" until it is refreshed later.
        this.updateInstallButton(button);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every failure below, including a missing profile id, is caught and logged. The screen
        // can then be left half set up.
        try {
            super.onCreate(savedInstanceState);
            EventBus injector = EventBus.instance;
            injector.inject(this);
            Bundle arguments = this.getArguments();
            // The caller must pass the profile id under "extra_profile_id".
            if (!arguments.containsKey("extra_profile_id")) {
                throw new IllegalStateException("Profile ID is not set!");
            }

            long profileId = arguments.getLong("extra_profile_id");
            EntityStore store = this.database;
            this.profile = store.findById(DBProfile.class, Long.valueOf(profileId));
            Object[] profileInfo = new Object[]{this.profile.getName(), this.profile.getId()};
            // This must come before addPreferencesFromResource, so the inflated preferences read
            // and write this profile's file and not the default one.
            this.getPreferenceManager().setSharedPreferencesName(String.valueOf(this.profile.getId()));
            this.addPreferencesFromResource(R.xml.profile_preferences);
            this.getActivity().setTitle(R.string.profile_settings_title);
            HelperLookup registry = this.stbModelRegistry;
            int modelCount = registry.getHelperMap().size();
            // Ids and names are filled in the same order, so index i of entry values matches index
            // i of entries.
            List modelIds = new ArrayList(modelCount);
            List modelNames = new ArrayList(modelCount);
            Stream.of(this.stbModelRegistry.getHelperMap()).map(Map.Entry::getKey).peek((model) -> logStbModel(model)).forEach((model) -> {
                addStbModel(modelIds, modelNames, model);
            });
            ListPreference stbModelPreference = (ListPreference) this.findPreference("stb_model");
            stbModelPreference.setOnPreferenceChangeListener((changed, newValue) -> {
                return this.onStbModelChanged(changed, newValue);
            });
            stbModelPreference.setEntryValues((CharSequence[]) modelIds.toArray(new CharSequence[modelIds.size()]));
            stbModelPreference.setEntries((CharSequence[]) modelNames.toArray(new CharSequence[modelNames.size()]));
            // An unknown or missing model falls back to the first registered model. This throws if
            // the registry is empty.
            if (!modelIds.contains(this.profile.stb_model)) {
                this.profile.stb_model = (String) modelIds.get(0);
            }

            String stbModel = this.profile.stb_model;
            stbModelPreference.setValue(stbModel);
            String selectedModel = stbModelPreference.getValue();
            // Firmware, user agent and resolution lists depend on the model, so they are rebuilt
            // after the model is fixed. This can also replace profile.firmware.
            this.updateFirmwares(selectedModel);
            String firmware = this.profile.firmware;
            // Reads profile.firmware after updateFirmwares, because that call may have replaced
            // it. A null firmware throws here.
            this.setFirmwareSettingsEnabled(firmware.equals("custom"));

            Preference installButton = this.findPreference("install_portal_button");
            if (installButton != null) {
                updateInstallButton(installButton);
            }

            Preference option = this.findPreference("portal_url");
            if (option != null) {
                option.setOnPreferenceChangeListener((changed, newValue) -> this.acceptPortalChange(changed, newValue));
            }

            option = this.findPreference("reset_device_id_btn");
            if (option != null) {
                option.setOnPreferenceClickListener((clicked) -> {
                    return this.resetDeviceId(clicked);
                });
            }

            option = this.findPreference("mac_address");
            if (option != null) {
                option.setOnPreferenceChangeListener((changed, newValue) -> {
                    return this.acceptChange(changed, newValue);
                });
            }
            SharedPreferences preferences = this.getPreferenceManager().getSharedPreferences();
            this.updateDeviceIdFields(preferences);
            Stream.of(emptyList).forEach((key) -> {
                this.lockPreference(key);
            });

            Stream.of(emptyPaths).map(SettingsFragment::splitPath)
                        .forEach((path) -> {
                            this.removePreferencePath(path);
                        });
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Asks for confirmation; only the positive button (-1) clears the seed. The negative button
     * (-2) just dismisses.
     */
    private boolean resetDeviceId(Preference clicked) {
        AppDialog.Builder builder = new AppDialog.Builder(this.getActivity());
        AppDialog dialog = builder.create();
        String title = this.getString(R.string.remove_profile_title);
        dialog.setTitle(title);
        String message = this.getString(R.string.reset_device_id_question);
        dialog.setMessage(message);
        int buttonId = -1;
        CharSequence buttonText = this.getString(R.string.ok_button);
        DialogInterface.OnClickListener listener = (dialogInterface, which) -> {
            this.confirmResetDeviceId(dialogInterface, which);
        };
        dialog.setButton(buttonId, buttonText, listener);
        buttonId = -2;
        buttonText = this.getString(R.string.cancel_button);
        listener = (dialogInterface, which) -> {
            dismissDialog(dialogInterface, which);
        };
        dialog.setButton(buttonId, buttonText, listener);
        dialog.show();
        return true;
    }

    /**
     * An empty seed means the ids are regenerated from the profile alone (MAC-based or not), not
     * from a user seed.
     */
    private void confirmResetDeviceId(DialogInterface dialog, int which) {
        this.profile.device_id_seed = "";
        this.profile.markDirty();
        this.updateDeviceIds("");
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void lockPreference(String key) {
        Preference preference = this.findPreference(key);
        if (preference != null) {
            preference.setEnabled(false);
        } else {
            Timber.w("Config option:" + key + " not found to lock!");
        }

    }

    private static String[] splitPath(String path) {
        return path.split("/");
    }

    /**
     * Supports at most two levels: "key" is removed from the screen, and "screen/key" from that
     * sub-screen. Deeper paths are not removed. A parent that is not a PreferenceScreen causes a
     * cast failure, which is caught and logged.
     */
    private void removePreferencePath(String[] path) {
        boolean removed = false;

        try {
            Preference preference = this.findPreference(path[path.length - 1]);
            if (preference != null) {
                if (path.length == 1) {
                    removed = this.getPreferenceScreen().removePreference(preference);
                } else if (path.length == 2) {
                    Preference parent = this.getPreferenceScreen().findPreference(path[0]);
                    if (parent != null) {
                        removed = ((PreferenceScreen) parent).removePreference(preference);
                    }
                }

                Object[] args = new Object[]{TextUtils.join("/", path), removed};
            } else {
                Timber.w("Config option:" + TextUtils.join("/", path) + " not found to remove!");
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    private static void logStbModel(FirmwareHelperKey model) {
        Object[] args = new Object[]{model.id(), model.group()};
    }

    private static void addStbModel(List<String> ids, List<String> names, FirmwareHelperKey model) {
        ids.add(model.id());
        names.add(model.name());
    }

    private boolean onStbModelChanged(Preference changed, Object newValue) {
        return this.updateFirmwares((String) newValue);
    }

    /**
     * Rebuilds the firmware list for the model and then the lists that depend on it. It always
     * returns true, so the model change is accepted.
     */
    private boolean updateFirmwares(String stbModel) {
        Object[] args = new Object[]{stbModel};
        ListPreference firmwarePreference = (ListPreference) this.findPreference("firmware");
        Optional helpers = this.stbModelRegistry.findHelpersByName(stbModel);
        if (!helpers.isPresent()) {
            firmwarePreference.setEntryValues(new String[0]);
            firmwarePreference.setEntries(new String[0]);
            // With no helpers for the model, the user-agent list becomes empty. updateUserAgents2
            // then throws on get(0).
            this.updateUserAgents2((ClientMap) null, this.profile.firmware);
            return true;
        } else {
            Object[] helperArgs = new Object[]{helpers.get()};
            int firmwareCount = ((ClientMap) helpers.get()).getProfiles().size();
            List firmwareIds = new ArrayList(firmwareCount);
            List firmwareNames = new ArrayList(firmwareCount);

            Stream.of(((ClientMap) helpers.get()).getProfiles()).peek((entry) -> SettingsFragment.logFirmware((Map.Entry) entry)).forEach((entry) -> {
                addFirmware(firmwareIds, firmwareNames, (Map.Entry) entry);
            });
            firmwarePreference.setOnPreferenceChangeListener((changed, newValue) -> {
                return this.onFirmwareChanged(helpers, changed, newValue);
            });
            firmwarePreference.setEntryValues((CharSequence[]) firmwareIds.toArray(new CharSequence[firmwareIds.size()]));
            firmwarePreference.setEntries((CharSequence[]) firmwareNames.toArray(new CharSequence[firmwareNames.size()]));
            // A missing or unknown firmware falls back to the first one. An empty firmware map
            // throws here.
            if (this.profile.firmware == null || firmwareIds.contains(this.profile.firmware) != true) {
                this.profile.firmware = (String) firmwareIds.get(0);
            }

            firmwarePreference.setValue(this.profile.firmware);
            String firmware = firmwarePreference.getValue();
            this.updateUserAgents2((ClientMap) helpers.get(), firmware);
            this.updateResolutions((ClientMap) helpers.get(), firmware);
            return true;
        }
    }

    private static void logFirmware(Map.Entry<String, Route> entry) {
        Object[] args = new Object[]{entry.getKey(), entry.getValue().getPath()};
    }

    private static void addFirmware(List<String> ids, List<String> names, Map.Entry<String, Route> entry) {
        ids.add(entry.getKey());
        names.add(entry.getValue().getPath());
    }

    private boolean onFirmwareChanged(Optional<ClientMap> helpers, Preference changed, Object newValue) {
        this.updateUserAgents2(helpers.get(), (String) newValue);
        this.updateResolutions(helpers.get(), (String) newValue);
        return true;
    }

    /**
     * With a null map the lists stay empty and the get(0) below throws. When the firmware is not
     * in the map, the list is cleared and the profile value is left unchanged.
     */
    private boolean updateUserAgents2(ClientMap clientMap, String firmware) {
        Object[] args = new Object[]{clientMap, firmware};
        ListPreference userAgentPreference = (ListPreference) this.findPreference("user_agent");
        List agentValues = new ArrayList();
        List agentNames = new ArrayList();
        if (clientMap != null) {
            Optional firmwareEntry = findFirmwareEntry(clientMap, firmware);
            if (!firmwareEntry.isPresent()) {
                clearEntries(userAgentPreference);
                return true;
            }

            Stream.of(clientMap.getOptionsForModel(((Route) ((Map.Entry) firmwareEntry.get()).getValue()).getTarget())).peek((agent) -> logUserAgent(agent)).forEach((agent) -> {
                addUserAgent(agentValues, agentNames, agent);
            });
        }

        userAgentPreference.setEntryValues((CharSequence[]) agentValues.toArray(new CharSequence[agentValues.size()]));
        userAgentPreference.setEntries((CharSequence[]) agentNames.toArray(new CharSequence[agentNames.size()]));
        // An unknown or missing user agent is replaced by the first entry for this firmware.
        if (this.profile.getUserAgent() == null || agentValues.contains(this.profile.getUserAgent()) != true) {
            this.profile.user_agent = (String) agentValues.get(0);
        }

        userAgentPreference.setValue(this.profile.getUserAgent());
        return true;
    }

    private static void logUserAgent(OptionEntry agent) {
        Object[] args = new Object[]{agent.toString()};
    }

    private static void addUserAgent(List<String> values, List<String> names, OptionEntry agent) {
        values.add(agent.getKey());
        names.add(agent.getTitle());
    }

    /**
     * Exact, case-sensitive match on the firmware key. It returns the first match or empty.
     */
    private static Optional<Map.Entry<String, Route>> findFirmwareEntry(ClientMap clientMap, String firmware) {
        Stream entries = Stream.of(clientMap.getProfiles());
        com.annimon.stream.function.Predicate matcher = (entry) -> {
            return keyMatches(firmware, (Map.Entry) entry);
        };
        return entries.filter(matcher).findFirst();
    }

    private static boolean keyMatches(String firmware, Map.Entry<String, Route> entry) {
        return entry.getKey().equals(firmware);
    }

    private static void clearEntries(ListPreference preference) {
        String[] values = new String[0];
        preference.setEntryValues(values);
        String[] names = new String[0];
        preference.setEntries(names);
    }

    /**
     * When the current resolution is invalid, the map's default value takes priority over the
     * first listed one.
     */
    private boolean updateResolutions(ClientMap clientMap, String firmware) {
        Object[] args = new Object[]{clientMap, firmware};
        ListPreference resolutionPreference = (ListPreference) this.findPreference("display_resolution");
        List resolutionValues = new ArrayList();
        List resolutionNames = new ArrayList();
        String defaultResolution = null;
        if (clientMap != null) {
            Optional firmwareEntry = findFirmwareEntry(clientMap, firmware);
            if (!firmwareEntry.isPresent()) {
                clearEntries(resolutionPreference);
                return true;
            }

            Map resolutions = clientMap.getHeaders(((Route) ((Map.Entry) firmwareEntry.get()).getValue()).getTarget());
            defaultResolution = clientMap.getDefaultResolution();
            Stream.of(resolutions).peek((entry) -> {
                logResolution((Map.Entry) entry);
            }).forEach((entry) -> {
                addResolution(resolutionValues, resolutionNames, (Map.Entry) entry);
            });
        }

        resolutionPreference.setEntryValues((CharSequence[]) resolutionValues.toArray(new CharSequence[resolutionValues.size()]));
        resolutionPreference.setEntries((CharSequence[]) resolutionNames.toArray(new CharSequence[resolutionNames.size()]));
        if (this.profile.getDisplayResolution() == null || resolutionValues.contains(this.profile.getDisplayResolution()) != true) {
            this.profile.setDisplayResolution(defaultResolution == null ? (String) resolutionValues.get(0) : defaultResolution);
        }

        resolutionPreference.setValue(this.profile.getDisplayResolution());
        return true;
    }

    private static void logResolution(Map.Entry<String, String> entry) {
        Object[] args = new Object[]{entry.getKey(), entry.getValue()};
    }

    private static void addResolution(List<String> values, List<String> names, Map.Entry<String, String> entry) {
        // Values are lowercased, so a profile resolution with other casing never matches and is
        // reset.
        values.add(entry.getKey().toLowerCase());
        names.add(entry.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = this.getPreferenceManager().getSharedPreferences();
        // Registered only while resumed; onPause unregisters it, so changes are not observed in
        // the background.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        SharedPreferences preferences = this.getPreferenceManager().getSharedPreferences();
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        Preference preference = this.findPreference(key);

        // The value type is unknown, so this tries string first, then boolean, and falls back to
        // "".
        try {
            this.lastPreferenceValue = preferences.getString(key, "");
        } catch (ClassCastException e) {
            try {
                boolean checked = preferences.getBoolean(key, false);
                String trueValue = "TRUE";
                String falseValue = "FALSE";
                String value;
                if (checked) {
                    value = trueValue;
                } else {
                    value = falseValue;
                }

                this.lastPreferenceValue = value;
            } catch (ClassCastException e1) {
                this.lastPreferenceValue = "";
            }
        }

        Object[] args = new Object[]{this.lastPreferenceValue};
        switch (key) {
            case "device_id_seed":
                String seed = preferences.getString("device_id_seed", "").trim();
                this.updateDeviceIds(seed);
                break;
            case "firmware":
                this.setFirmwareSettingsEnabled(preferences.getString("firmware", "").equals("custom"));
                break;
            case "send_device_id":
            case "device_custom_dev_id2":
            case "use_mac_based_device_id":
                this.updateDeviceIdFields(preferences);
                break;
            case "media_player":
                // Changes to the media player apply to the running player only when this screen
                // edits the active profile.
                if (this.isActiveProfileSelected()) {
                    String mediaPlayer = preferences.getString("media_player", "exo");
                    this.playerSwitcher.setCurrentPlayer(this.playerSwitcher.getPlayer(mediaPlayer)).start();
                    this.deviceManager.getCurrentProfile().setMediaPlayer(mediaPlayer);
                }
                break;
            case "media_player_per_channel":
                if (this.isActiveProfileSelected()) {
                    ProfileRecord activeProfile = this.deviceManager.getCurrentProfile();
                    boolean perChannel = preferences.getBoolean("media_player_per_channel", false);
                    activeProfile.setMediaPlayerPerChannel(perChannel);
                }
                break;
            default:
                // Other keys just show their value as the summary. A key with no preference on
                // this screen gives null, and the exception is logged.
                try {
                    preference.setSummary(this.lastPreferenceValue);
                } catch (Exception e) {
                    Timber.e(e);
                }
        }

    }

    private boolean isActiveProfileSelected() {
        return Optional.of(this.deviceManager.getCurrentProfile()).map((activeProfile) -> {
            return this.matchesProfile(activeProfile);
        }).orElse(Boolean.FALSE);
    }

    /**
     * Uses equals on the ids, so an active profile with a null id throws.
     */
    private Boolean matchesProfile(ProfileRecord activeProfile) {
        return activeProfile.getId().equals(this.profile.getId());
    }

    private void setFirmwareSettingsEnabled(boolean enabled) {
        Preference firmwareSettings = this.findPreference("firmware_settings");
        firmwareSettings.setEnabled(enabled);
    }

    /**
     * Modes: 0 default, 1 MAC-based, 2 derived from the seed. The seed is passed only in mode 2.
     */
    private void updateDeviceIds(String seed) {
        ActionRouter.Result ids;
        if (seed.isEmpty()) {
            boolean macBased = this.profile.use_mac_based_device_id;
            int mode;
            if (macBased) {
                mode = 1;
                ids = ActionRouter.create(this.getActivity(), this.profile, mode);
            } else {
                mode = 0;
                ids = ActionRouter.create(this.getActivity(), this.profile, mode);
            }
        } else {
            int mode = 2;
            ids = ActionRouter.create(this.getActivity(), this.profile, mode, seed);
        }

        Object[] args = new Object[]{ids};
        ExPreferenceEdit edit = (ExPreferenceEdit) this.findPreference("device_id");
        edit.setText(ids.deviceId);
        edit = (ExPreferenceEdit) this.findPreference("device_id2");
        edit.setText(ids.deviceId2);
        // An empty device id 2 or signature means it has not been produced yet, so a hint replaces
        // the summary.
        if (ids.deviceId2.isEmpty()) {
            String message = "Not available yet. Reload this portal first";
            edit.setSummary(message);
        }

        edit = (ExPreferenceEdit) this.findPreference("device_signature");
        edit.setText(ids.deviceSignature);
        if (ids.deviceSignature.isEmpty()) {
            String message = "Not available yet. Reload this portal first";
            edit.setSummary(message);
        }

    }

    /**
     * When sending is off, all id fields are disabled. When it is on, device id is editable unless
     * it is MAC-based, and id2 and signature follow the custom-id2 flag.
     */
    private void updateDeviceIdFields(SharedPreferences preferences) {
        boolean sendDeviceId = preferences.getBoolean("send_device_id", false);
        boolean customDeviceId2 = preferences.getBoolean("device_custom_dev_id2", false);
        boolean macBasedDeviceId = preferences.getBoolean("use_mac_based_device_id", false);
        CheckBoxPreference customDeviceId2Preference = (CheckBoxPreference) this.findPreference("device_custom_dev_id2");
        ExPreferenceEdit deviceIdEdit = (ExPreferenceEdit) this.findPreference("device_id");
        ExPreferenceEdit deviceId2Edit = (ExPreferenceEdit) this.findPreference("device_id2");
        ExPreferenceEdit signatureEdit = (ExPreferenceEdit) this.findPreference("device_signature");
        if (sendDeviceId) {
            deviceIdEdit.setEnabled(!macBasedDeviceId);
            customDeviceId2Preference.setEnabled(true);
            deviceId2Edit.setEnabled(customDeviceId2);
            signatureEdit.setEnabled(customDeviceId2);
        } else {
            customDeviceId2Preference.setEnabled(false);
            deviceIdEdit.setEnabled(false);
            deviceId2Edit.setEnabled(false);
            signatureEdit.setEnabled(false);
        }

    }

    /**
     * The chooser dialog is closed first so only the modal, non-cancelable progress dialog stays
     * visible.
     */
    private void runUnpack(Unpacker unpacker, File sourceDir, File dir) {
        if (unpacker.dialog != null) {
            unpacker.dialog.dismiss();
        }

        Object[] args = new Object[]{dir.toString()};
        ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setTitle(R.string.unpacking);
        String message = this.getActivity().getString(R.string.unpacking);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Unpacking runs on the io scheduler. Callbacks come back on the main thread because they
        // touch dialogs.
        FileUnzipper.unzipAsync(dir, sourceDir).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(name -> {
            showUnpackProgress(progressDialog, name);
        }, (error) -> {
            showUnpackError(progressDialog, error);
        }, () -> {
            showUnpackSuccess(progressDialog);
        });
    }

    private boolean acceptChange(Preference changed, Object newValue) {
        return true;
    }

    private boolean acceptPortalChange(Preference changed, Object newValue) {
        return true;
    }
}
