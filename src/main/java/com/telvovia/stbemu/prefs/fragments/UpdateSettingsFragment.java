/*
 * Manages the update settings screen, which is backed by a separate shared preferences file named
 * update_settings. It shows when the last update check ran and when the next one is due. A button
 * fetches releases on an IO thread and shows the release count, or a failure message, back on the
 * main thread. The root, auto-update, day and time preferences are loaded from XML, summarised,
 * and then removed from the screen. While resumed, changes to those keys refresh the matching
 * summaries.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.UpdatesInfoActivity;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.EventBus;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RootUtils;
import unnamed.SettingsStore;
import unnamed.ReleaseResponse;
import unnamed.UpdateManager;

public class UpdateSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public UpdateManager updater;
    public SettingsStore settingsStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so updater and settingsStore are already set when
        // the summaries below read them.
        EventBus.instance.inject(this);
        super.onCreate(savedInstanceState);
        // The file name must be set before the XML is loaded, so these preferences read from and
        // save to update_settings instead of the default file.
        getPreferenceManager().setSharedPreferencesName("update_settings");
        addPreferencesFromResource(R.xml.updates_preferences);

        findPreference("last_check_timestamp").setOnPreferenceClickListener(this::openUpdatesInfo);
        // The summaries are filled while every preference is still on the screen. The first
        // refresh also attaches the root listener while use_root is still there.
        refreshLastCheckSummary();
        updateDaysSummary();
        updateTimeSummary();

        Preference useRootPref = findPreference("use_root");
        getPreferenceScreen().removePreference(useRootPref);
        Preference autoUpdatePref = findPreference("auto_update_enabled");
        getPreferenceScreen().removePreference(autoUpdatePref);
        Preference daysToInstallPref = findPreference("days_to_install");
        getPreferenceScreen().removePreference(daysToInstallPref);
        Preference timeToInstallPref = findPreference("time_to_install");
        getPreferenceScreen().removePreference(timeToInstallPref);

        final Preference checkForUpdates = findPreference("btn_check_updates");

        // The same preference is passed twice: once to have its summary updated, and once as the
        // clicked preference.
        checkForUpdates.setOnPreferenceClickListener(preference -> checkForUpdates(checkForUpdates, preference));
    }

    private boolean openUpdatesInfo(Preference preference) {
        Intent updatesInfoIntent = new Intent(getActivity(), UpdatesInfoActivity.class);
        startActivity(updatesInfoIntent);
        return true;
    }

    /**
     * The "..." summary marks the check as running until a result arrives. Returning true marks
     * the click as handled.
     */
    private boolean checkForUpdates(Preference button, Preference prefs) {
        button.setSummary("...");

        updater.fetchReleases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    updateInfo -> onUpdateCheckSucceeded(button, updateInfo),
                    throwable -> onUpdateCheckFailed(button, throwable)
                );

        return true;
    }

    private void onUpdateCheckSucceeded(Preference button, ReleaseResponse updateInfo) throws Exception {
        try {
            // A null release list counts as 0, so the summary still formats; for example, three
            // releases put 3 into update_count_info.
            button.setSummary(String.format(getString(R.string.update_count_info),
                   updateInfo.releases != null ? updateInfo.releases.size() : 0));
            refreshLastCheckSummary();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
    }

    private void onUpdateCheckFailed(Preference button, Throwable throwable) throws Exception {
        // As on success, a detached fragment's getString throws IllegalStateException; it is only
        // logged.
        try {
            button.setSummary(getString(R.string.update_check_failed));
            refreshLastCheckSummary();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
    }

    /**
     * Combines the stored last-check time with the updater's next-check time. When auto-update is
     * off, the next time is replaced by the update_next_disabled text. The last check is read from
     * settings in milliseconds into a calendar for the current locale.
     */
    private void refreshLastCheckSummary() {
        Calendar nextUpdate = updater.getNextCheck();
        Preference lastCheck = findPreference("last_check_timestamp");
        Calendar lastCheckCal = Calendar.getInstance(getResources().getConfiguration().locale);
        lastCheckCal.setTimeInMillis(settingsStore.getUpdateSettings().last_check_timestamp);
        String lastCheckTime = DateFormat.format("dd-MM-yyyy hh:mm:ss z", lastCheckCal).toString();
        String nextCheckTime = settingsStore.getUpdateSettings().auto_update_enabled
                ? DateFormat.format("dd-MM-yyyy hh:mm:ss z", nextUpdate).toString()
                : getString(R.string.update_next_disabled);
        String checkSummary = String.format(getString(R.string.last_update_check), lastCheckTime, nextCheckTime);
        lastCheck.setSummary(checkSummary);

        Preference rootSetting = findPreference("use_root");
        // The listener is attached only when use_root can still be found; later refreshes skip it.
        if (rootSetting != null) {
            rootSetting.setOnPreferenceChangeListener(this::onUseRootChanged);
        }
    }

    /**
     * Turning root use off is always accepted. Turning it on asks for root access, and returning
     * false rejects the change, so the stored value stays off when the request fails.
     */
    private boolean onUseRootChanged(Preference preference, Object newValue) {
        if (!(boolean) newValue) {
            return true;
        }
        if (RootUtils.requestRoot()) {
            AppUtils.showToast(getActivity(), getString(R.string.root_succeeded));
            return true;
        }

        AppUtils.showToast(getActivity(), getString(R.string.root_failed));
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The last-check summary is rebuilt for each of these keys because it also shows the next
        // check, which depends on them.
        switch (key) {
            case "auto_update_enabled":
                refreshLastCheckSummary();
                break;
            case "days_to_install":
                updateDaysSummary();
                refreshLastCheckSummary();
                break;
            case "time_to_install":
                updateTimeSummary();
                refreshLastCheckSummary();
                break;
            default:
                break;
        }
    }

    /**
     * The stored value holds day keys separated by colons. Each key is matched by index against
     * the values array, and the title at the same index is used, so titles appear in array order
     * and a repeated key adds its title once. For example, with values a,b,c and stored "c:a", the
     * summary is title 0 then title 2, joined with ", ". A key found in no slot adds nothing, and
     * the titles array must not be longer than the values array.
     */
    private void updateDaysSummary() {
        Preference days = findPreference("days_to_install");
        ArrayList<String> selectedDaysTitles= new ArrayList<>();
        String[] daysValues = settingsStore.getUpdateSettings().days_to_install.split(":");
        String[] daysKeys = getResources().getStringArray(R.array.days_to_install_values);
        String[] daysTitles = getResources().getStringArray(R.array.days_to_install_titles);
        for (int i = 0; i < daysTitles.length; i++) {
            for (String valueSelected : daysValues) {
                if (valueSelected.equals(daysKeys[i])) {
                    selectedDaysTitles.add(daysTitles[i]);
                    break;
                }
            }
        }
        String days_selected = TextUtils.join(", ", selectedDaysTitles);
        days.setSummary(days_selected);
    }

    private void updateTimeSummary() {
        Preference time = findPreference("time_to_install");
        time.setSummary(settingsStore.getUpdateSettings().time_to_install);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are the update_settings preferences chosen in onCreate, not the app's default
        // file.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, the reverse of the order used in onResume.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}
