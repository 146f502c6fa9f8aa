package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MpvPlayerSettingsFragmentTest {
    @Test
    public void mpvOptionsAreSavedToTheSharedMpvFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MpvPlayerSettingsFragment fragment = new MpvPlayerSettingsFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CheckBoxPreference hardwareDecoding = (CheckBoxPreference) fragment.findPreference("hardware_decoding");
        assertNotNull(hardwareDecoding);
        assertTrue(hardwareDecoding.isChecked());
        hardwareDecoding.setChecked(false);

        assertEquals(false, activity.getSharedPreferences("mpv_player_settings", Context.MODE_PRIVATE)
                .getBoolean("hardware_decoding", true));
    }
}
