/*
 * Runs the main conversion screen: two autocomplete fields choose the source and target currency,
 * two one-row lists show the current choices, and a decimal field takes the amount. State lives in
 * CurrencyConverterViewModel; the fragment observes its LiveData for dropdown hints, list resets,
 * copied text, the keyboard flag and the manual rate dialog, and writes user actions back through
 * its setters. onCreate gets the view model and registers every observer once, and onCreateView
 * binds the layout. Each onResume builds or refreshes the adapters, rewires the views and focus,
 * and asks the view model to refresh. The back key and onBackPressed share openBothSections.
 */
package tz.cc.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.tz.timetracker.fragment.InputManualRateDialogFragment;

import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

import app.currency.ui.CurrencyConverterViewModel;
import app.viewmodel.currency.BaseConverterViewModel;
import app.model.events.ResetTarget;
import dagger.android.support.AndroidSupportInjection;
import app.inputfilter.DecimalInputFilter;
import app.viewmodel.factory.DateViewModelFactory;
import tz.cc.activity.R;
import tz.cc.activity.adapter.CurrencyDisplayAdapter;
import tz.cc.activity.adapter.CurrencyListAdapter;
import tz.cc.activity.adapter.CurrencySelectionAdapter;
import tz.cc.activity.binding.CurrencySearchBinding;
import app.data.store.RankedEntry;
import app.datastructure.ViewModelFragmentArchiBase;
import tz.cc.views.AutoCompleteTextViewIME;

import java.util.ArrayList;

/**
 * Implements the manual rate listener so that the dialog opened by observeManualRate, which
 * targets this fragment, can report a saved or deleted rate.
 */
public class MainFragment extends ViewModelFragmentArchiBase implements InputManualRateDialogFragment.ManualRateListener {


    static final String logTag = MainFragment.class.getSimpleName();
    /**
     * Used with postDelayed, so a focus or flag change runs on a later pass of the main message
     * queue, after the current touch or focus handling has finished.
     */
    private static int focusDelayMs = 1;


    @Inject
    DateViewModelFactory viewModelFactory;
    /**
     * Assigned in onCreateView. The observers and onResume read it, so they rely on the view
     * having been created.
     */
    CurrencySearchBinding binding;


    private CurrencyConverterViewModel viewModel;
    private CurrencyListAdapter fromAdapter;
    private CurrencyListAdapter toAdapter;
    private CurrencyDisplayAdapter fromRecyclerAdapter;
    private CurrencyDisplayAdapter toRecyclerAdapter;
    private AutoCompleteTextViewIME fromField;
    private AutoCompleteTextViewIME toField;
    /**
     * Holds only the latest popup timer; each dropdown dismissal cancels it through stopTimer
     * before creating a new one.
     */
    private CountDownTimer autoCompleteTimer;


    private void observeFromDropdown() {
        // On true, the open popup is dismissed, the items are refreshed, the search text is
        // cleared and the dropdown is reopened, so no stale popup or old query is left over. On
        // false, the popup is only dismissed.
        Observer<Boolean> observer = show -> {
            try {
                if (show) {
                    binding.searchField.dismissDropDown();
                    fromAdapter.refreshItems(true);
                    binding.searchField.setText("");
                    binding.searchField.showDropDown();
                } else {
                    binding.searchField.dismissDropDown();
                }
            } catch (Exception e) {
                Log.e(logTag, "actvFromObserver", e);
            }
        };
        viewModel.getFromFocusHint().observe(this, observer);
    }

    /**
     * Mirrors observeFromDropdown for the target field and its adapter, driven by the to focus
     * hint.
     */
    private void observeToDropdown() {
        Observer<Boolean> observer = show -> {
            try {
                if (show) {
                    binding.secondarySearchField.dismissDropDown();
                    toAdapter.refreshItems(true);
                    binding.secondarySearchField.setText("");
                    binding.secondarySearchField.showDropDown();
                } else {
                    binding.secondarySearchField.dismissDropDown();
                }
            } catch (Exception e) {
                Log.e(logTag, "actvToObserver", e);
            }
        };
        viewModel.getToFocusHint().observe(this, observer);
    }

    private void observeCopyValue() {
        // Every emitted string goes to the clipboard. A value already held when the fragment first
        // becomes active is delivered and copied too.
        Observer<String> observer = value -> copyToClipboard(value);
        viewModel.getInputText().observe(this, observer);
    }

    private void observeFromCurrency() {
        // Both reset streams feed handleViewEvent, which uses the ResetTarget value to pick the
        // list to rebuild.
        Observer<ResetTarget> observer = value -> handleViewEvent(value);
        viewModel.getCurrencyFromReset().observe(this, observer);
    }

    private void observeToCurrency() {
        Observer<ResetTarget> observer = value -> handleViewEvent(value);
        viewModel.getCurrencyToReset().observe(this, observer);
    }


    // Tapping the end drawable of the value field clears it.
    private View.OnTouchListener createValueTouchListener() {
        // Drawable index 2 is the end drawable. For
        // example, with right 1000, drawable width 60 and a clickable margin of 10, a tap at rawX
        // 950 or more clears the field. A field without an end drawable throws here, which is
        // logged.
        return (v, event) -> {
            try {
                final EditText editText = (EditText) v;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width() + getActivity().getResources().getDimension(R.dimen.drawableEndClickable))) {
                        editText.setText("");
                        viewModel.trackScreen("clear");
                    }
                }
            } catch (Exception e) {
                Log.e(logTag, "getTxtValueOnTouchListener", e);
            }
            // Returning false leaves the touch unconsumed, so the EditText still places the cursor
            // and takes focus as usual.
            return false;
        };
    }

    /**
     * Runs on every onResume: the adapters, focus listeners and dismiss listeners set here replace
     * the earlier ones rather than adding to them.
     */
    private void initAutoCompleteViews() {
        try {
            fromField = binding.searchField;
            fromField.setAdapter(fromAdapter);
            toField = binding.secondarySearchField;
            toField.setAdapter(toAdapter);
            // Both fields share one focus listener supplied by the view model.
            fromField.setOnFocusChangeListener(viewModel.getFocusListener());
            toField.setOnFocusChangeListener(viewModel.getFocusListener());
            // Both fields route key codes through handleKeyPreIme, which acts only on the back
            // key.
            fromField.setKeyPreIme((keyCode, event) -> handleKeyPreIme(keyCode));
            toField.setKeyPreIme((keyCode, event) -> handleKeyPreIme(keyCode));
            // The dismiss listener needs API 17 (JELLY_BEAN_MR1); below that level, no popup timer
            // is ever started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                binding.searchField.setOnDismissListener(() -> {
                    try {
                        // Each dismissal cancels the running timer before replacing it.
                        stopTimer();
                        // The same resource value serves as both the total duration and the tick
                        // interval of this CountDownTimer, and the timer is given this fragment to
                        // act on.
                        autoCompleteTimer = new FromPopupTimer(this, getResources().getInteger(R.integer.autocompleteTimer), getResources().getInteger(R.integer.autocompleteTimer));
                        autoCompleteTimer.start();
                    } catch (Exception e) {
                        Log.e(logTag, "initAdapterActv - autoCompleteFrom.setOnDismissListener", e);
                    }
                });
                binding.secondarySearchField.setOnDismissListener(() -> {
                    try {
                        stopTimer();
                        autoCompleteTimer = new ToPopupTimer(this, getResources().getInteger(R.integer.autocompleteTimer), getResources().getInteger(R.integer.autocompleteTimer));
                        autoCompleteTimer.start();
                    } catch (Exception e) {
                        Log.e(logTag, "initAdapterActv - autoCompleteTo.setOnDismissListener", e);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(logTag, "initAdapterActv", e);
        }
    }

    /**
     * Called once from onCreate, so each stream has exactly one observer from this fragment for
     * its lifetime.
     */
    private void initObservers() {
        observeFromCurrency();
        observeToCurrency();
        observeCopyValue();
        observeFromDropdown();
        observeToDropdown();
        observeKeyboard();
        observeManualRate();
    }

    /**
     * Each list uses a one-column GridLayoutManager and shows a single row. A separate manager is
     * created for each list because a layout manager serves only one RecyclerView.
     */
    private void initRecyclerViews() {
        try {
            RecyclerView rvFrom;
            GridLayoutManager glm = new GridLayoutManager(getActivity(), 1);
            rvFrom = binding.listView;
            rvFrom.setLayoutManager(glm);
            rvFrom.setAdapter(fromRecyclerAdapter);

            RecyclerView rvTo;
            glm = new GridLayoutManager(getActivity(), 1);
            rvTo = binding.resultsView;
            rvTo.setLayoutManager(glm);
            rvTo.setAdapter(toRecyclerAdapter);

        } catch (Exception e) {
            Log.e(logTag, "initRecycleDisplay", e);
        }
    }

    /**
     * addOnItemTouchListener appends instead of replacing, so every call adds one more pair of
     * listeners; onResume calls this only when needsRecyclerListeners is true.
     */
    private void initRecyclerListeners() {
        try {
            binding.listView.addOnItemTouchListener(createFromRecyclerListener());
            binding.resultsView.addOnItemTouchListener(createToRecyclerListener());
        } catch (Exception e) {
            Log.e(logTag, "initRecycleDisplayOnItem", e);
        }
    }

    private void observeManualRate() {
        // The emitted boolean is ignored, so every emission, true or false, shows a new dialog
        // tagged with its class name.
        Observer<Boolean> observer = show -> {
            try {
                InputManualRateDialogFragment dialog = InputManualRateDialogFragment.Companion.newInstance();
                dialog.setTargetFragment(this, 0);
                dialog.show(getFragmentManager(), dialog.getClass().toString());
            } catch (Exception e) {
                Log.e(logTag, "manualRateObserver", e);
            }
        };
        viewModel.getManualRateDialog().observe(this, observer);

    }

    /**
     * Touching the from row: returning true on the first event of a gesture routes the rest of
     * that gesture to the empty onTouchEvent. Child views therefore never receive it, and this
     * logic runs once per gesture.
     */
    private RecyclerView.OnItemTouchListener createFromRecyclerListener() {
        return new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(final RecyclerView rv, final MotionEvent e) {

            }

            @Override
            public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
                try {
                    // When the from flag is set, the flag observed by observeKeyboard goes false,
                    // and after the short delay the from flag is cleared and the to flag set. The
                    // tracked value, 1 or 0, records whether that switch happened.
                    if (viewModel.isFromFieldShown()) {
                        viewModel.getPremiumLiveData().postValue(false);
                        rv.postDelayed(() -> {
                            viewModel.setFromFieldShown(false);
                            viewModel.setToFieldShown(true);
                        }, focusDelayMs);
                        viewModel.trackEvent("cur_from_opened", "open", "1");
                    } else {
                        viewModel.trackEvent("cur_from_opened", "open", "0");
                    }
                } catch (Exception ex) {
                    Log.e(logTag, "onInterceptTouchEvent", ex);
                }
                return true;
            }
        };
    }

    private RecyclerView.OnItemTouchListener createToRecyclerListener() {
        return new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(final RecyclerView rv, final MotionEvent e) {
            }

            @Override
            public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
                try {
                    // Mirror of the from row: here the to flag is cleared and the from flag set
                    // after the delay.
                    if (viewModel.isToFieldShown()) {
                        viewModel.getPremiumLiveData().postValue(false);
                        rv.postDelayed(() -> {
                            viewModel.setFromFieldShown(true);
                            viewModel.setToFieldShown(false);
                        }, focusDelayMs);
                        viewModel.trackEvent("cur_to_opened", "open", "1");
                    } else {
                        viewModel.trackEvent("cur_to_opened", "open", "0");
                    }
                } catch (Exception ex) {
                    Log.e(logTag, "onInterceptTouchEvent", ex);
                }
                return true;
            }
        };
    }

    /**
     * Returns false when both sections are already shown, leaving the event unconsumed. Otherwise
     * it shows both, requests the keyboard through the true emission and returns true. Back key
     * handling and onBackPressed rely on this result.
     */
    private boolean openBothSections() {
        if (viewModel.isFromFieldShown() && viewModel.isToFieldShown()) {
            return  false;
        } else {
            viewModel.setFromFieldShown(true);
            viewModel.setToFieldShown(true);
            viewModel.getPremiumLiveData().postValue(true);
            return true;
        }
    }

    private void observeKeyboard() {
        // false closes the keyboard and clears focus. true moves focus to valueInput and opens the
        // keyboard.
        Observer<Boolean> observer = show -> {
            try {
                if (!show) {
                    closeKeyboard();
                    try {
                        // getCurrentFocus returns null when nothing has focus. The resulting
                        // exception is caught here, so the keyboard is still closed and the outer
                        // handler is not reached.
                        getActivity().getCurrentFocus().clearFocus();
                        getActivity().getCurrentFocus().invalidate();
                        getActivity().getCurrentFocus().postInvalidate();
                    } catch (Exception e) {
                        Log.e(logTag, "showKeyboardObserver", e);
                    }
                } else {
                    try {
                        // Whatever holds focus loses it before valueInput requests it; a null
                        // focus only skips this block.
                        getActivity().getCurrentFocus().clearFocus();
                        getActivity().getCurrentFocus().invalidate();
                        getActivity().getCurrentFocus().postInvalidate();
                    } catch (Exception e) {
                        Log.e(logTag, "showKeyboardObserver", e);
                    }
                    binding.valueInput.requestFocus();
                    openKeyboard();
                }
            } catch (Exception e) {
                Log.e(logTag, "showKeyboardObserver", e);
            }
        };
        viewModel.getPremiumLiveData().observe(this, observer);
    }

    private void setupFromAdapter() {
        // The adapter is built once and later updated in place, so the reference the fields hold
        // stays valid. Currency states are reapplied on every call.
        if (fromAdapter == null) {
            // The boolean argument to createCurrencyItems is true for the from list here and false
            // in setupToAdapter.
            CurrencySelectionAdapter adapter = new CurrencySelectionAdapter(viewModel.createCurrencyItems(viewModel.getCurrencyList(), true), viewModel.isShowImages(), true, false);
            fromAdapter = new CurrencyListAdapter(adapter, getActivity());
        } else {
            fromAdapter.updateItemsWithSelection(viewModel.createCurrencyItems(viewModel.getCurrencyList(), true), viewModel.isShowImages());
        }
        fromAdapter.getDelegate().setCurrencyStates(viewModel.getCurrencyStates());
    }

    private void setupToAdapter() {
        if (toAdapter == null) {
            CurrencySelectionAdapter adapter = new CurrencySelectionAdapter(viewModel.createCurrencyItems(viewModel.getCurrencyList(), false), viewModel.isShowImages(), true, false);
            toAdapter = new CurrencyListAdapter(adapter, getActivity());
        } else {
            toAdapter.updateItemsWithSelection(viewModel.createCurrencyItems(viewModel.getCurrencyList(), false), viewModel.isShowImages());
        }
        toAdapter.getDelegate().setCurrencyStates(viewModel.getCurrencyStates());
    }

    /**
     * The list always holds exactly one entry, the current from item, even when the view model
     * returns null for it; the adapter is created once and later refilled.
     */
    private void setupFromRecycler() {
        ArrayList<RankedEntry> rankedItems = new ArrayList<>();
        rankedItems.add(viewModel.getCurrencyFromItem());
        if (fromRecyclerAdapter == null) {
            fromRecyclerAdapter = new CurrencyDisplayAdapter(rankedItems, viewModel.isShowImages());
        } else {
            fromRecyclerAdapter.setItems(rankedItems, viewModel.isShowImages());
        }
    }

    private void setupToRecycler() {
        ArrayList<RankedEntry> rankedItems = new ArrayList<>();
        rankedItems.add(viewModel.getCurrencyToItem());
        if (toRecyclerAdapter == null) {
            toRecyclerAdapter = new CurrencyDisplayAdapter(rankedItems, viewModel.isShowImages());
        } else {
            toRecyclerAdapter.setItems(rankedItems, viewModel.isShowImages());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Order matters: the four setup calls create or refresh the adapters before
        // initRecyclerViews and initAutoCompleteViews attach them to the views.
        super.onResume();
        setupFromRecycler();
        setupToRecycler();
        setupFromAdapter();
        setupToAdapter();
        initRecyclerViews();
        initAutoCompleteViews();
        if (viewModel.needsRecyclerListeners()) {
            initRecyclerListeners();
            // This overrides the setValueEnabled(true) made in onCreate().
            viewModel.setValueEnabled(false);
        }
        try {
            // The layout takes focus first. valueInput gets it only after the delay.
            binding.constraintLayout.requestFocus();
            setKeyboardEnabled(true);
            // The true emission reaches observeKeyboard, which focuses valueInput and opens the
            // keyboard; postValue delivers it later on the main thread.
            viewModel.getPremiumLiveData().postValue(true);
            binding.constraintLayout.postDelayed(() -> binding.valueInput.requestFocus(), focusDelayMs);
        } catch (Exception e) {
            Log.e(logTag, "onResume - focus", e);
        }
        try {
            // Rebuilt on every resume from the view model's current maximum digits and fraction
            // count, replacing the filter set in onCreateView.
            InputFilter filters[] = {new DecimalInputFilter(viewModel.getMaxDigits(), viewModel.getNumberFractions())};
            binding.valueInput.setFilters(filters);
        } catch (Exception e) {
            Log.e(logTag, "onResume - filter", e);
        }

        // Runs last, after the views, adapters and filters are in place.
        viewModel.refreshAfterRateChange();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = (CurrencyConverterViewModel) getViewModel();
        viewModel.setValueEnabled(true);
        initObservers();
    }

    @Override
    public void drawerClosed() {
        // Closing the drawer posts true, so the keyboard observer refocuses valueInput and opens
        // the keyboard.
        viewModel.getPremiumLiveData().postValue(true);
    }

    @Override
    public void drawerOpened() {
        // Posting false closes the keyboard. The value is then reset from its raw form and both
        // section flags are set, as in openBothSections but without the keyboard request.
        viewModel.getPremiumLiveData().postValue(false);
        viewModel.setValue(viewModel.getRawValue());
        viewModel.setFromFieldShown(true);
        viewModel.setToFieldShown(true);
    }

    @Override
    public void onExchangeRateUpdated() {
        viewModel.setValue(viewModel.getRawValue());
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when at least one section was hidden and
        // has now been shown.
        return openBothSections();
    }

    @Override
    protected AdView getAdView() {
        return binding.adView;
    }

    @Override
    protected BaseConverterViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(CurrencyConverterViewModel.class);
    }


    /**
     * Does nothing when no timer exists yet; cancelling a timer that has already finished has no
     * effect.
     */
    public void stopTimer() {
        try {
            if (autoCompleteTimer != null) {
                autoCompleteTimer.cancel();
            }
        } catch (Exception e) {
            Log.e(logTag, "stopTimer", e);
        }
    }

    /**
     * Only the back key can be consumed, and only when openBothSections changes something; every
     * other key passes through.
     */
    private boolean handleKeyPreIme(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return openBothSections();
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before super.onCreateView and given the view model that onCreate
        // obtained, so onCreate must have run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setModel(viewModel);

        InputFilter filters[] = {new DecimalInputFilter(viewModel.getMaxDigits(), viewModel.getNumberFractions())};
        binding.valueInput.setFilters(filters);
        // The touch listener clears the field through its end drawable; the filter set here is
        // replaced on each onResume.
        binding.valueInput.setOnTouchListener(createValueTouchListener());

        return binding.getRoot();
    }

    @Override
    public void notifyPremiumChanged() {
        viewModel.resetInputs();
    }

    private void copyToClipboard(String value) {
        try {
            // The clip is labelled "label", and the toast uses the application context. Three
            // analytics calls follow, and only the middle one carries the copied value.
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("label", value);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.valueCopied), Toast.LENGTH_LONG).show();
            viewModel.trackScreen("value_copied");
            viewModel.trackEvent("value_copied_withvalue", "copiedvalue", value);
            viewModel.trackScreen("value_copied_novalue");
        } catch (Exception e) {
            Log.e(logTag, "copyToClipboard", e);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only the two recycler reset targets are handled; any other ResetTarget does nothing. After a
     * rebuild, a currency whose item is disabled triggers a toast showing the oldCurrency text and
     * the currency's name.
     */
    private void handleViewEvent(ResetTarget event) {
        try {
            switch (event) {
                case CurrencyFromResetRecycler:
                    setupFromRecycler();
                    if (viewModel.getCurrencyFromItem() != null && !viewModel.getCurrencyFromItem().getEnabled()) {
                        Toast.makeText(getActivity(), getString(R.string.oldCurrency) + " " + viewModel.getCurrencyFromItem().getName(), Toast.LENGTH_LONG).show();
                    }
                    break;
                case CurrencyToResetRecycler:
                    setupToRecycler();
                    if (viewModel.getCurrencyToItem() != null && !viewModel.getCurrencyToItem().getEnabled()) {
                        Toast.makeText(getActivity(), getString(R.string.oldCurrency) + " " + viewModel.getCurrencyToItem().getName(), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(logTag, "parseViewEvent", e);
        }
    }

    @Override
    public void onManualRateDeleted() {
        // Both dialog callbacks are forwarded to the view model; the saved rate arrives as a
        // string and is passed on unparsed.
        viewModel.deleteManualRate();
    }

    @Override
    public void onManualRateSaved(String value) {
        viewModel.setManualRate(value);
    }
}
