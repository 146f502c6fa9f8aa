package com.telvovia.stbemu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment;
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment;

import java.util.List;

import unnamed.AppSettings3;
import unnamed.EventBus;
import unnamed.ProfileRecord;
import unnamed.SettingsFragment;

/**
 * The settings screen: a list of sections, or the one fragment that the extras name.
 */
public class AppSettings extends PreferenceActivity {
    public static final String EXTRA_PROFILE_ID = "extra_profile_id";
    public AppSettings3 settings;

    /** Opens the settings of the given profile. */
    public static void open(Context context, ProfileRecord profile) {
        openProfileSettings(context, profile == null ? null : profile.getId());
    }

    public static void openProfileSettings(Context context, Long profileId) {
        Intent intent = new Intent(context, AppSettings.class);
        if (profileId != null) {
            Bundle args = new Bundle();
            args.putLong(EXTRA_PROFILE_ID, profileId);
            intent.putExtra(EXTRA_SHOW_FRAGMENT, SettingsFragment.class.getName());
            intent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, args);
            intent.putExtra(EXTRA_NO_HEADERS, true);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.instance.inject(this);
        super.onCreate(savedInstanceState);
    }

    /** Adds a profile with the default values and opens its settings. */
    public void addProfile() {
        ProfileRecord profile = settings.createDefaultProfile();
        openProfileSettings(this, profile.getId());
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        target.add(header(ProfilesFragment.class, R.string.profiles));
        target.add(header(CommonSettingsFragment.class, R.string.common_settings));
        target.add(header(UpdateSettingsFragment.class, R.string.update_settings));
    }

    private Header header(Class<?> fragment, int titleRes) {
        Header header = new Header();
        header.fragment = fragment.getName();
        header.titleRes = titleRes;
        return header;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return fragmentName.startsWith("com.telvovia.stbemu.") || fragmentName.startsWith("unnamed.");
    }
}
