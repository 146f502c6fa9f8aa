/*
 * Builds the about screen from a view binding. The secondary text is a string resource formatted
 * with the current calendar year, and the binding's root view is returned as the fragment's
 * content.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stbemu.R;

import java.util.Calendar;
import unnamed.AboutAppLayoutBinding;

public class AboutFragment extends PreferenceFragment {

    private AboutAppLayoutBinding binding;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AboutAppLayoutBinding.inflate(inflater, container);

        // The year is read from the device clock each time the view is created, so a rebuilt view
        // shows the current year.
        binding.secondaryText.setText(getString(R.string.secondary_info,
                Calendar.getInstance().get(Calendar.YEAR)));

        final String infoText = binding.primaryText.getText().toString();
        binding.primaryText.setText(infoText);

        return binding.root;
    }

}
