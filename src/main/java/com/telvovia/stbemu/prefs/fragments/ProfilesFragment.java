/*
 * Shows the list of profiles with an add button. The add button delegates profile creation to the
 * hosting AppSettings activity, and the rows are supplied by a ProfileAdapter built from that
 * activity. Any preference change reported to the listener is forwarded as a general
 * settings-changed notification.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.AppSettings;

import unnamed.AppUtils;
import unnamed.EventBus;
import unnamed.ProfileStore;
import unnamed.ProfileAdapter;
import unnamed.SettingsStore;

public class ProfilesFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "com.telvovia.stbemu.prefs.fragments.ProfilesFragment";
    public ProfileStore profileStore;
    public SettingsStore settingsStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stores are injected in onCreate, so they are null until this runs and must not be
        // used earlier.
        EventBus.instance.inject(this);
        Log.i("args", "Arguments: " + getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profiles_list, container, false);

        Button addButton = root.findViewById(R.id.btn_add_profile);
        addButton.setOnClickListener(this::onAddProfileClicked);

        ProfileAdapter adapter = new ProfileAdapter(getActivity());
        ListView listView = root.findViewById(R.id.profiles_list_view);
        listView.setAdapter(adapter);
        // Lets focus move into views inside each row, not just onto the row itself, which matters
        // for key or remote navigation.
        listView.setItemsCanFocus(true);
        return root;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is ignored: every change triggers the same settings-changed handling.
        AppUtils.onSettingsChanged(getActivity());
    }

    private void onAddProfileClicked(View v) {
        // The cast requires the host activity to be AppSettings; any other host throws
        // ClassCastException on click.
        AppSettings activity = (AppSettings) getActivity();
        activity.addProfile();
    }
}
