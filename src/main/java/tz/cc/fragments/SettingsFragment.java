/*
 * Shows currency settings in a RecyclerView, backed by a SettingsViewModel obtained through an
 * injected ItemViewModelFactory. onCreate injects the factory, fetches the view model and
 * registers LiveData observers. onCreateView binds the layout to that view model, and
 * onViewCreated builds or refreshes the adapter and the list. Setting toggles commit the view
 * model's session and push fresh data into the reused adapter. An info LiveData pops up a dialog,
 * and the premium LiveData opens or closes the soft keyboard.
 */
package tz.cc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdView;

import dagger.android.support.AndroidSupportInjection;

import app.currency.ui.SettingsViewModel;
import app.viewmodel.currency.BaseConverterViewModel;
import app.viewmodel.factory.ItemViewModelFactory;
import tz.cc.activity.R;
import tz.cc.activity.adapter.SettingsAdapter;
import tz.cc.activity.binding.AbstractAdListBinding;

import java.util.List;

import app.datastructure.ViewModelFragmentArchiBase;

public class SettingsFragment extends ViewModelFragmentArchiBase {
    private static final String TAG = SettingsFragment.class.getSimpleName();
    private SettingsViewModel viewModel;
    private SettingsAdapter adapter;
    private AbstractAdListBinding binding;
    /**
     * Package-visible so SettingsFragmentSetter can assign it; getViewModel needs it set first.
     */
    ItemViewModelFactory viewModelFactory;

    @Override
    protected BaseConverterViewModel getViewModel() {
        // ViewModelProviders scopes the instance to this fragment, so repeated calls return the
        // same SettingsViewModel.
        return ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
    }

    @Override
    protected AdView getAdView() {
        // Valid only after onCreateView has assigned binding.
        return binding.adView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // binding is assigned before super.onCreateView runs, and viewModel was already fetched in
        // onCreate, so the layout binds to a real view model.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        binding.setViewModel(viewModel);
        super.onCreateView(inflater, container, bundle);
        return binding.getRoot();
    }

    @Override
    public void notifyPremiumChanged() {
        viewModel.refreshFields();
    }

    @Override
    public void onExchangeRateUpdated() {
        // Shows no rates, so a rate change needs nothing here.
    }

    private void setupRecyclerView() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);

            binding.recyclerView.setHasFixedSize(true);
            // Keeps up to 15 off-screen item views for reuse without rebinding.
            binding.recyclerView.setItemViewCacheSize(15);
            // enable drawing cache of item views
            binding.recyclerView.setDrawingCacheEnabled(true);
            binding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));

            // Moving focus to the empty-state text closes any open search in the adapter.
            binding.emptyText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    adapter.closeSearch();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "loadData", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so viewModelFactory is set when getViewModel is
        // called two lines later.
        AndroidSupportInjection.inject(this);

        super.onCreate(savedInstanceState);
        viewModel = (SettingsViewModel) getViewModel();
        // Observers are registered once per fragment instance, with the fragment as owner. Values
        // reach them only while it is started, after onViewCreated has built the adapter.
        observeViewModel();
    }

    @Override
    public void drawerOpened() {
        // Posting false makes the keyboard observer close the keyboard; postValue delivers it
        // later on the main thread, not at once.
        viewModel.getPremiumLiveData().postValue(false);
        adapter.closeSearch();
    }

    @Override
    public boolean onBackPressed() {
        // The adapter's closeSearch result is passed back as this fragment's answer to the back
        // press.
        return adapter.closeSearch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before setupRecyclerView attaches it to the list.
        setupAdapter();
        setupRecyclerView();
    }

    private void observeViewModel() {
        observeShowFormerCurrencies();
        observeShowImages();
        observeEnableAll();
        observeInfo();
        observeKeyboard();
    }

    private void observeKeyboard() {
        // True opens the soft keyboard and false closes it; exceptions are logged.
        Observer<Boolean> toggleKeyboardVisibility = value -> {
            try {
                if (!value) {
                    closeKeyboard();
                } else {
                    openKeyboard();
                }
            } catch (Exception e) {
                Log.e(TAG, "showKeyboardObserver", e);
            }
        };

        viewModel.getPremiumLiveData().observe(this, toggleKeyboardVisibility);
    }

    private void setupAdapter() {
        // The adapter lives in a fragment field, so a recreated view reuses it and only gets fresh
        // currencies and currency states.
        if (adapter == null) {
            adapter = new SettingsAdapter(viewModel, getActivity());
        } else {
            adapter.setData(viewModel.getCurrencies(), viewModel.getCurrencyStates());
        }
    }

    private void observeInfo() {
        // The list holds the dialog title at index 0 and the message at index 1. A shorter list
        // throws, which is logged, and no dialog appears.
        Observer<List> enableInfoObserver = list -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage((CharSequence) list.get(1));
                builder.setTitle((CharSequence) list.get(0));

                // The OK handler is empty, so the button only dismisses the dialog.
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                });
                builder.show();
            } catch (Exception e) {
                Log.e(TAG, "enableInfoObserver", e);
            }
        };

        viewModel.getCurrencyNamesLive().observe(this, enableInfoObserver);
    }

    private void observeEnableAll() {
        Observer<Boolean> enableAllObserver = value -> {
            // Commits the session, then pushes the view model's current currencies and states into
            // the existing adapter.
            viewModel.commitSession();
            setupAdapter();
        };

        viewModel.getEnableAllLive().observe(this, enableAllObserver);
    }

    private void observeShowImages() {
        Observer<Boolean> showImagesObserver = value -> {
            viewModel.commitSession();
            setupAdapter();
        };

        viewModel.getShowImagesLive().observe(this, showImagesObserver);
    }

    private void observeShowFormerCurrencies() {
        // Unlike the image and enable-all toggles, this one reloads the currency list between
        // committing and refreshing, so setData receives the reloaded list.
        Observer<Boolean> showFormerCurrenciesObserver = value -> {
            viewModel.commitSession();
            viewModel.loadCurrencies();
            setupAdapter();
        };

        viewModel.getShowFormerCurrenciesLive().observe(this, showFormerCurrenciesObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume disables the keyboard and closes any open one.
            setKeyboardEnabled(false);
            closeKeyboard();
        } catch (Exception e) {
            Log.e(TAG, "onResume", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open search whenever the fragment leaves the foreground.
        adapter.closeSearch();
    }
}
