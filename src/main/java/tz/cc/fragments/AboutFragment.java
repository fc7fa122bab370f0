/*
 * Shows the about screen: it inflates the about layout bound to an AboutViewModel, writes the
 * app's version name and version code into a text view, and opens external web links when the view
 * model emits navigation events. onCreate injects the factory, obtains the view model and starts
 * observing it before onCreateView binds that same instance to the layout. Premium changes and
 * drawer openings are passed on to the view model.
 */
package tz.cc.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

import app.currency.ui.AboutViewModel;
import app.viewmodel.currency.BaseConverterViewModel;
import app.model.events.UiEvent;
import dagger.android.support.AndroidSupportInjection;
import app.viewmodel.factory.RepositoryViewModelFactory;
import tz.cc.activity.R;
import tz.cc.activity.binding.AdTextBinding;
import app.datastructure.ViewModelFragmentArchiBase;

public class AboutFragment extends ViewModelFragmentArchiBase {
    static private final String logTag = AboutFragment.class.getSimpleName();

    @Inject
    RepositoryViewModelFactory viewModelFactory;
    private AdTextBinding binding;
    private AboutViewModel viewModel;

    private void observeLinks() {
        observeLinkClicks();
    }

    private void observeLinkClicks() {
        // Only the Facebook and PrivacyPolicy events open a link, each read from a string
        // resource; any other UiEvent is ignored.
        Observer observer = new Observer<UiEvent>() {
            @Override
            public void onChanged(final UiEvent event) {
                switch (event) {
                    case Facebook:
                        openUrl(getActivity().getResources().getString(R.string.link_facebook));
                        break;
                    case PrivacyPolicy:
                        openUrl(getActivity().getResources().getString(R.string.link_privacypolicy));
                        break;
                    default:
                        break;
                }
            }
        };
        // The observer is registered with this fragment as lifecycle owner, so events arrive only
        // while the fragment is at least started, and the observer is removed when the fragment is
        // destroyed.
        viewModel.getNavigation().observe(this, observer);
    }

    @Override
    public void onResume() {
        // Any failure, including in super.onResume(), is logged rather than rethrown, so the keyboard
        // calls after it may be skipped.
        try {
            super.onResume();
            setKeyboardEnabled(false);
            closeKeyboard();
        } catch (Exception e) {
            Log.e(logTag, "onResume", e);
        }
    }

    @Override
    public void notifyPremiumChanged() {
        viewModel.showLinks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to come before getViewModel, which reads viewModelFactory to build the
        // view model.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = (AboutViewModel) getViewModel();
        observeLinks();
    }

    @Override
    public void drawerOpened() {
        // Called for its effect on the view model; nothing is read back here.
        viewModel.isPremium();
    }

    @Override
    public void onExchangeRateUpdated() {
        // Shows no rates, so a rate change needs nothing here.
    }

    @Override
    protected AdView getAdView() {
        return binding.adView;
    }

    @Override
    protected BaseConverterViewModel getViewModel() {
        // ViewModelProviders keeps one AboutViewModel per fragment scope, so repeated calls return
        // the same instance while the fragment lives.
        return ViewModelProviders.of(this, viewModelFactory).get(AboutViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
            binding.setItem(viewModel);
            try {
                // The format inserts versionName, then versionCode in parentheses. If the package
                // lookup fails, the error is only logged and the text keeps the value set by the
                // layout.
                binding.valueView.setText(String.format("Version %s (%s)", getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName, getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode));
            } catch (Exception e) {
                Log.e(logTag, "onCreateView", e);
            }
            super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            Log.e(logTag, "onCreateView", e);
        }
        return binding.getRoot();
    }

    private void openUrl(String url) {
        try {
            // ACTION_VIEW lets the system pick an app for the URL; when no app can handle it,
            // startActivity throws and the error is only logged.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Log.e(logTag, "startActivity", e);
        }
    }
}
