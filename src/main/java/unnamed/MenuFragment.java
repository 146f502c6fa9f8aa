/*
 * Menu screen with two buttons. The second button opens the profiles section through AppSettings,
 * and the first swaps this menu for the backup restore list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvovia.stbemu.activities.AppSettings;

public final class MenuFragment extends Fragment {
    public FragmentImportExportBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentImportExportBinding.inflate(inflater, container);

        binding.secondButton.setOnClickListener(view -> {
            openProfiles(view);
        });
        binding.firstButton.setOnClickListener(view -> {
            openBackupRestore(view);
        });

        binding.secondButton.setClickable(true);
        // Focus starts on the profiles button.
        binding.secondButton.requestFocus();
        binding.firstButton.setClickable(true);

        return binding.getRoot();
    }

    private void openProfiles(View view) {
        AppSettings.openSection(getContext(), AppSettings.PROFILES, R.string.profiles);
    }

    private void openBackupRestore(View view) {
        this.replaceFragment(new BackupRestoreFragment());
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    private void replaceFragment(Fragment newFragment) {
        // Replaces whatever is in settings_container and adds the swap to the back stack, so Back
        // returns to this menu.
        requireFragmentManager().beginTransaction().replace(R.id.settings_container, newFragment).addToBackStack(null).commit();
    }
}
