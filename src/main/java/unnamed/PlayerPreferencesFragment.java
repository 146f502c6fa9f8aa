package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.telvovia.stbemu.R;

/**
 * The players' own settings: an entry for each engine that has settings screens of its own.
 */
public class PlayerPreferencesFragment extends PreferenceFragment {
    /**
     * Only inflates the player_preferences XML; the entries and the screens they open are defined
     * in that file.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets up the preference manager that this call fills.
        addPreferencesFromResource(R.xml.player_preferences);
    }
}
