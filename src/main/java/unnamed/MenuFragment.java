package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class MenuFragment extends Fragment {
    public FragmentImportExportBinding binding;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        this.binding = FragmentImportExportBinding.inflate(inflater, container);

        binding.secondButton.setOnClickListener(view -> {
            openProfiles(view);
        });
        binding.firstButton.setOnClickListener(view -> {
            openBackupRestore(view);
        });

        // Focus starts on the profiles button, which matters for remote and D-pad navigation.
        binding.secondButton.setClickable(true);
        binding.secondButton.requestFocus();
        binding.firstButton.setClickable(true);

        return binding.getRoot();
    }

    private void openProfiles(View view) {
        this.replaceFragment(new ProfilesFragment());
    }

    private void openBackupRestore(View view) {
        this.replaceFragment(new BackupRestoreFragment());
    }


    @Override
    public final void f() {
        super.f();
    }

    private void replaceFragment(Fragment newFragment) {
        // Swaps the visible screen for the given fragment.
        B.a().b(newFragment).a().c();
    }
}
