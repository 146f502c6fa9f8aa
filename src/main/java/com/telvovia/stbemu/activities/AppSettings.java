package com.telvovia.stbemu.activities;

import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;
import unnamed.MpvPlayerSettings;
import unnamed.DBProfile;
import unnamed.SqlPreferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.telvovia.stbemu.R;

import java.util.List;

import unnamed.SettingsManager;
import unnamed.EventBus;
import unnamed.ProfileRecord;

/**
 * The settings screen: a list of sections, or the one fragment that the extras name.
 */
public class AppSettings extends PreferenceActivity {
    public static final String EXTRA_PROFILE_ID = "extra_profile_id";
    public static final String PROFILE_SETTINGS = "unnamed.SettingsFragment";
    public static final String PROFILES = "com.telvovia.stbemu.prefs.fragments.ProfilesFragment";
    public static final String COMMON_SETTINGS = "com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment";
    public static final String PLAYER_SETTINGS = "com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment";
    public static final String UPDATE_SETTINGS = "com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment";
    public static final String ABOUT = "com.telvovia.stbemu.prefs.fragments.AboutFragment";
    public SettingsManager settings;
    /**
     * One preferences object per name for the activity's life, so every preference on a screen
     * shares the same instance.
     */
    private final Map<String, SharedPreferences> profilePreferences = new HashMap<>();

    /** Opens the settings of the given profile. */
    public static void open(Context context, ProfileRecord profile) {
        // A null profile opens the plain section list.
        openProfileSettings(context, profile == null ? null : profile.getId());
    }

    public static void openProfileSettings(Context context, Long profileId) {
        Intent intent = new Intent(context, AppSettings.class);
        // With no id, none of the extras are set and the screen opens with its section list.
        if (profileId != null) {
            Bundle args = new Bundle();
            args.putLong(EXTRA_PROFILE_ID, profileId);
            intent.putExtra(EXTRA_SHOW_FRAGMENT, PROFILE_SETTINGS);
            intent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, args);
            intent.putExtra(EXTRA_NO_HEADERS, true);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which can already create the fragment named in the
        // extras; its preferences reach settings through getSharedPreferences.
        EventBus.instance.inject(this);
        super.onCreate(savedInstanceState);
    }

    /** Adds a profile with the default values and opens its settings. */
    public void addProfile() {
        // Saved before opening, so the id passed on is the stored row's; a null id would open the
        // section list instead.
        ProfileRecord profile = settings.createDefaultProfile();
        EventBus.instance.getEntityStore().save(profile);
        openProfileSettings(this, profile.getId());
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        target.add(header(PROFILES, R.string.profiles));
        target.add(header(COMMON_SETTINGS, R.string.common_settings));
        target.add(header(PLAYER_SETTINGS, R.string.player_settings));
        target.add(header(UPDATE_SETTINGS, R.string.update_settings));
        target.add(header(ABOUT, R.string.about));
    }

    /** Opens one section alone, with no list of sections. */
    public static void openSection(Context context, String fragment, int titleRes) {
        Intent intent = new Intent(context, AppSettings.class);
        intent.putExtra(EXTRA_SHOW_FRAGMENT, fragment);
        intent.putExtra(EXTRA_SHOW_FRAGMENT_TITLE, titleRes);
        intent.putExtra(EXTRA_NO_HEADERS, true);
        context.startActivity(intent);
    }

    private Header header(String fragment, int titleRes) {
        Header header = new Header();
        header.fragment = fragment;
        header.titleRes = titleRes;
        return header;
    }

    /**
     * A profile's settings screen names its preferences after the profile id: they are the fields
     * of the profile's row.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Only all-digit names are profile ids, e.g. "12" is row 12; a number beyond the range of
        // a long makes Long.valueOf throw.
        if (name != null && name.matches("\\d+")) {
            SharedPreferences preferences = profilePreferences.get(name);
            DBProfile profile = EventBus.instance.getEntityStore().findById(DBProfile.class, Long.valueOf(name));
            if (preferences == null && profile != null) {
                preferences = new SqlPreferences(EventBus.instance.getEntityStore(), profile);
                profilePreferences.put(name, preferences);
            }
            // An id with no row falls through to the checks below and then to the platform's
            // preferences.
            if (preferences != null) {
                return preferences;
            }
        }
        // The common settings screen uses the default preferences: they are the fields of the
        // settings row.
        if ((getPackageName() + "_preferences").equals(name)) {
            SharedPreferences preferences = profilePreferences.get(name);
            if (preferences == null) {
                preferences = new SqlPreferences(EventBus.instance.getEntityStore(), settings.getSettings());
                profilePreferences.put(name, preferences);
            }
            return preferences;
        }
        // The mpv options screen edits the mpv engine's row, which the engine plays with.
        if ("mpv_player_settings".equals(name)) {
            return profilePreferences.computeIfAbsent(name, key -> new SqlPreferences(EventBus.instance.getEntityStore(),
                    EventBus.instance.getEntityStore().findById(MpvPlayerSettings.class, 1L)));
        }
        return super.getSharedPreferences(name, mode);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // The platform opens a fragment named in the extras only if this returns true; classes
        // outside these two package prefixes are refused.
        return fragmentName.startsWith("com.telvovia.stbemu.") || fragmentName.startsWith("unnamed.");
    }
}
