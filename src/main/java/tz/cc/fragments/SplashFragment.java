/*
 * Gives the start screen a bare FrameLayout built from the inflater's context instead of an
 * inflated layout, so it draws nothing and ignores the container and saved state.
 */
package tz.cc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Start destination of the navigation graph: an empty screen shown until PremiumViewModel reports
 * initialized, when MainActivity navigates to the converter.
 */
public class SplashFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
