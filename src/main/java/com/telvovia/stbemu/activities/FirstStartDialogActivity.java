package com.telvovia.stbemu.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telvovia.stbemu.R;

import unnamed.ActivityFirstStartDialogBinding;
import unnamed.SettingsManager;
import unnamed.EventBus;
import unnamed.NetworkSettings;

/**
 * Shown once, on a fresh install: open the profile settings, the common settings, or go on to
 * the portal. Any choice clears the first-start flag.
 */
public class FirstStartDialogActivity extends AppCompatActivity {
    public SettingsManager settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected before the listeners below can read settings.
        EventBus.instance.inject(this);
        ActivityFirstStartDialogBinding binding = (ActivityFirstStartDialogBinding) DataBindingUtil.setContentView(this, R.layout.activity_first_start_dialog);
        // Each button's action starts its screen first; done() then closes this dialog.
        binding.firstButton.setOnClickListener(v -> {
            AppSettings.open(this, settings.getCurrentProfile());
            done();
        });
        binding.secondButton.setOnClickListener(v -> {
            AppSettings.openSection(this, AppSettings.COMMON_SETTINGS, R.string.common_settings);
            done();
        });
        binding.thirdButton.setOnClickListener(v -> done());
    }

    private void done() {
        // All three buttons end here, so the flag is cleared and saved whatever is chosen and the
        // dialog is not shown again.
        NetworkSettings common = settings.getSettings();
        common.firstStart = false;
        common.save();
        finish();
    }
}
