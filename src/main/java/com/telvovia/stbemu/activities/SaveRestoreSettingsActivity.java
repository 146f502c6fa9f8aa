/*
 * Hosts a MenuFragment in settings_container and asks for file-operation permissions under request
 * code 1. When the answer arrives, both fragment buttons are enabled only if permission was
 * granted. getStoragePath gives the external storage root while it is mounted, and the public
 * Downloads directory otherwise.
 */
package com.telvovia.stbemu.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;

import com.telvovia.stbemu.R;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.MenuFragment;
import unnamed.PermissionHelper;

public class SaveRestoreSettingsActivity extends BaseActivity {

    private MenuFragment settingsFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // After a recreation the fragment manager restores the fragment but this field stays null,
        // so the permission result then leaves the buttons untouched.
        if (savedInstanceState == null) {
            settingsFragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.settings_container, settingsFragment).commit();
        }
        ActivityHelper.apply(this);

        PermissionHelper.checkPermissions(this, 1, R.string.text_rights_for_file_operations);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissionsNames, final int[] result) {
        switch (requestCode) {
            // Only request code 1, the one passed to checkPermissions above, is handled; other
            // codes are ignored.
            case 1:
                boolean permissionGranted = PermissionHelper.isGranted(result);
                if (settingsFragment != null) {
                    settingsFragment.binding.secondButton.setEnabled(permissionGranted);
                    settingsFragment.binding.firstButton.setEnabled(permissionGranted);
                }
                break;
        }
    }

    @SuppressLint("SdCardPath")
    public static String getStoragePath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
