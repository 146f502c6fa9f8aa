/*
 * Uses an image item layout bound to a fresh options view model as the splash screen. The item is
 * expanded while the fragment is resumed and collapsed on pause, and showTitle writes the status
 * text into the same model.
 */
package com.telvovia.stbemu.gui.splashscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseFragment;
import unnamed.ItemImageBaseBinding;
import unnamed.OptionsViewModel;

/**
 * Fragment showing the splash screen together with a status title.
 */
public class SplashScreenFragment extends BaseFragment {

    private ItemImageBaseBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup savedInstanceState) {

        binding = ItemImageBaseBinding.inflate(inflater, savedInstanceState);
        binding.setItem(new OptionsViewModel());

        return binding.rootLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.getItem().setExpanded(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.getItem().setExpanded(false);
    }

    @Override
    public final void showTitle(String title) {
        // Reads binding, so this needs onCreateView to have run first.
        OptionsViewModel item = binding.getItem();
        item.title.set(title);
        item.setIndex(6);
    }
}
