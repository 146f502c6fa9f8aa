/*
 * Renders a layout containing one button. Tapping it opens the settings activity directly on the
 * player preferences fragment, with the header list hidden and the player settings title shown.
 */
package com.telvovia.stbemu.prefs.fragments;

import androidx.databinding.DataBindingUtil;

import static android.preference.PreferenceActivity.EXTRA_NO_HEADERS;
import static android.preference.PreferenceActivity.EXTRA_SHOW_FRAGMENT;
import static android.preference.PreferenceActivity.EXTRA_SHOW_FRAGMENT_SHORT_TITLE;
import static android.preference.PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.AppSettings;
import unnamed.ButtonBaseBinding;
import unnamed.PlayerPreferencesFragment;

public class PlayerSettingsFragment extends PreferenceFragment {
    private ButtonBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, and the binding's root is returned for
        // the framework to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.player_settings_layout, container, false);

        binding.button.setOnClickListener(this::openPlayerSettings);

        return binding.root;
    }

    private void openPlayerSettings(View view) {
        Intent intent = new Intent(getActivity(), AppSettings.class);
        // PreferenceActivity reads these extras to open straight into the named fragment. The
        // titles are passed as string resource ids rather than text, and EXTRA_NO_HEADERS true
        // shows only that fragment without the header list.
        intent.putExtra(EXTRA_SHOW_FRAGMENT, PlayerPreferencesFragment.class.getName());
        intent.putExtra(EXTRA_SHOW_FRAGMENT_TITLE, R.string.player_settings);
        intent.putExtra(EXTRA_SHOW_FRAGMENT_SHORT_TITLE, R.string.player_settings);
        intent.putExtra(EXTRA_NO_HEADERS, true);
        startActivity(intent);
    }
}
