/*
 * A menu fragment that shows the player controls layout, backed by its own SettingsViewModel. It
 * hands its binding, settings model, web view manager and player switcher to its BaseMenuFragment
 * parent through the overridden getters. Show, hide and focus all act on the binding's root
 * layout.
 */
package com.telvovia.stbemu.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import unnamed.PlayerSwitcher;
import unnamed.BaseMenuFragment;
import unnamed.EventBus;
import unnamed.WebViewManager;
import unnamed.PlayerControlsBaseBinding;
import unnamed.SettingsViewModel;

public class ScreenButtonsFragment extends BaseMenuFragment {
    private PlayerControlsBaseBinding binding;
    public WebViewManager webViewManager;
    public PlayerSwitcher playerSwitcher;

    public ScreenButtonsFragment() {
        // webViewManager and playerSwitcher are not assigned anywhere in this class, so the
        // getters below return whatever the inject call or other code stored in them.
        EventBus.instance.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, so initViews and every other method that reads it must run
        // after onCreateView.
        this.binding = PlayerControlsBaseBinding.inflate(inflater, container);
        this.binding.setPlayerState(new SettingsViewModel(getContext()));
        this.binding.controlsLayout.setPadding(0, 0, 0, 0);
        return this.binding.getRoot();
    }

    @Override
    public final void initViews() {
        this.toolbar = this.binding.toolbarBinding.toolbar;
    }

    @Override
    public final SettingsViewModel getSettingsModel() {
        return this.binding.getPlayerState();
    }

    @Override
    public final ViewDataBinding getBinding() {
        return this.binding;
    }

    @Override
    public final WebViewManager getWebViewManager() {
        return this.webViewManager;
    }

    @Override
    public final PlayerSwitcher getMediaPlayerHelper() {
        return this.playerSwitcher;
    }

    @Override
    public final void onShow() {
        this.binding.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHide() {
        // INVISIBLE hides the layout while keeping its space in the parent, unlike GONE.
        this.binding.rootLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onFocus() {
        // The root is brought to the front first, so the layout that takes focus is also drawn
        // above sibling views.
        this.binding.getRoot().bringToFront();
        this.binding.rootLayout.requestFocus();
    }

    @Override
    public final void onShowControls() {
        this.binding.controlsLayout.setVisibility(View.VISIBLE);
    }
}
