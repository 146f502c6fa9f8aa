/*
 * A fragment that inflates a touch control layout, sends touches on its root view to a
 * DpadTouchListener, and lets a button hide the controls through MainActivity. Its
 * LifecycleListener callbacks show, hide or focus the overlay layout when one exists, while
 * onShowControls and onRelease do nothing.
 */
package com.telvovia.stbemu.gui.fragments;

import com.annimon.stream.Optional;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telvovia.stbemu.activities.MainActivity;

import unnamed.DpadTouchListener;
import unnamed.LifecycleListener;
import unnamed.TouchControlBinding;
import com.annimon.stream.Optional;

public class TouchControlFragment extends Fragment implements View.OnClickListener, LifecycleListener {
    private TouchControlBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (TouchControlBinding) DataBindingUtil.inflate(inflater, com.telvovia.stbemu.R.layout.touch_control_fragment, container, false);
        // The whole root view receives touches through the DpadTouchListener, while the button
        // keeps its own click handler.
        this.binding.getRoot().setOnTouchListener(new DpadTouchListener());
        this.binding.button.setOnClickListener(this::onControlClick);
        return this.binding.getRoot();
    }

    /**
     * The cast requires the host activity to be a MainActivity; with any other host, clicking the
     * button throws ClassCastException.
     */
    private void onControlClick(View view) {
        ((MainActivity) getActivity()).setControlsMode(MainActivity.CONTROLS_HIDDEN);
    }

    public void onClick(View view) {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    private static void showLayout(FrameLayout l) {
        l.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onShow() {
        // The overlay goes through Optional, so show, hide and focus act only when the overlay is
        // present.
        Optional.ofNullable(this.binding.overlay).ifPresent(TouchControlFragment::showLayout);
    }

    private static void hideLayout(FrameLayout l) {
        // INVISIBLE keeps the overlay's space in the layout, so hiding it does not reflow sibling
        // views.
        l.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onHide() {
        // binding is only set in onCreateView, so these callbacks need the view to have been
        // created first.
        Optional.ofNullable(this.binding.overlay).ifPresent(TouchControlFragment::hideLayout);
    }

    private static void focusLayout(FrameLayout l) {
        // Raising the overlay first makes it draw above its siblings before it takes focus.
        l.bringToFront();
        l.requestFocus();
    }

    @Override
    public final void onFocus() {
        Optional.ofNullable(this.binding.overlay).ifPresent(TouchControlFragment::focusLayout);
    }

    @Override
    public final void onShowControls() {
    }

    @Override
    public final void onRelease() {
    }
}
