/*
 * Shows the common preferences screen and reacts to changes in it. Depending on which key changed,
 * it reapplies the app language, shows a toast and restarts the remote control, or re-evaluates
 * which keyboard preferences are enabled. Dependencies are injected through the event bus in the
 * constructor. The change listener is attached only between onResume and onPause, so edits made
 * while the fragment is paused get no reaction here.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.telvovia.stbemu.R;

import unnamed.AppUtils;
import unnamed.EventBus;
import unnamed.EntityStore;
import unnamed.LifecycleHook;
import unnamed.SettingsStore;

public class CommonSettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public LifecycleHook remoteControl;
    public SettingsStore settingsStore;
    public EntityStore entityStore;

    public CommonSettingsFragment() {
        // Injection runs in the constructor, so the stores and remote control are set before
        // onCreate uses entityStore.
        EventBus.instance.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.common_preferences);
        entityStore.flush();

        // Below API 24 the platform has no picture-in-picture mode, so that preference is
        // disabled. Clearing the dependency of pause_media_in_background keeps it from being
        // disabled along with a preference it depends on.
        if (Build.VERSION.SDK_INT < 24) {
            findPreference("pip_mode_on_pause").setEnabled(false);
            findPreference("pause_media_in_background").setDependency(null);
        }

        updateKeyboardPrefs();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Keys not listed fall through to the common notification at the end, so every change
        // reaches AppUtils.onSettingsChanged.
        switch (key) {
            case "app_language":
                AppUtils.applyLanguage();
                break;
            case "rc_enabled":
                if (prefs.getBoolean("rc_enabled", true)) {
                    AppUtils.showToast(getActivity(), getString(R.string.rc_enabled));
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.rc_disabled));
                }
                // The toast reflects the new value, and the restart makes the remote control pick
                // up the enabled state that was just saved.
                remoteControl.restart(getActivity());
                break;
            case "rc_password":
            case "rc_device_name":
                AppUtils.showToast(getActivity(), getString(R.string.rc_settings_updated));
                remoteControl.restart(getActivity());
                break;
            case "keyboard_type":
                updateKeyboardPrefs();
                break;
        }

        AppUtils.onSettingsChanged(getActivity());
    }

    /**
     * Keyboard type 0 disables both the language and focus preferences; any other value enables
     * them. It runs at creation and again on each keyboard_type change, so the two preferences
     * follow the stored type.
     */
    private void updateKeyboardPrefs() {
        int keyboardType = settingsStore.getCommonSettings().keyboard_type;
        Preference keyLangPref = findPreference("keyboard_languages");
        Preference focusPref = findPreference("keyboard_show_focus");

        if (keyboardType == 0) {
            keyLangPref.setEnabled(false);
            focusPref.setEnabled(false);
        } else {
            keyLangPref.setEnabled(true);
            focusPref.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause so the listener never outlives the visible
        // fragment.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
