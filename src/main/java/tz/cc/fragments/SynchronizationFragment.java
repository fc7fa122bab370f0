/*
 * Shows the fixed fragment_synch layout with no view model and no ad view. The base class hooks
 * for premium and rate changes do nothing.
 */
package tz.cc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import app.viewmodel.currency.BaseConverterViewModel;

import tz.cc.activity.R;
import app.datastructure.ViewModelFragmentArchiBase;

public class SynchronizationFragment extends ViewModelFragmentArchiBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The base's onCreateView result is ignored; the freshly inflated layout is returned
        // instead.
        super.onCreateView(inflater, container, bundle);

        return inflater.inflate(R.layout.fragment_synch, container, false);
    }

    @Override
    protected BaseConverterViewModel getViewModel() {
        // Returning null leaves this fragment without a view model.
        return null;
    }


    @Override
    protected AdView getAdView() {
        return null;
    }

    @Override
    public void notifyPremiumChanged() {
    }

    @Override
    public void onExchangeRateUpdated() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
