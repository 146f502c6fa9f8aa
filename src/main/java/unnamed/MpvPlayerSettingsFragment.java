package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * mpv options use one shared preferences file for all profiles, not a per-profile file.
 */
public class MpvPlayerSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getPreferenceManager().setSharedPreferencesName("mpv_player_settings");
        this.addPreferencesFromResource(R.xml.mpv_preferences);
    }
}
