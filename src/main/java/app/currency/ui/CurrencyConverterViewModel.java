/*
 * Backs the converter screen, where the amount, the two currency codes and the rate live in
 * RateService and persisted settings live in the settings store's session map. Each entry in that
 * map is a CurrencyPair whose getToCode() carries the stored text. The constructor restores the
 * From, To and CurrentValue entries. After that, user input flows onValueChanged → applyValue →
 * setValue → converter.setAmount, is written back to the session map, and is saved through
 * converter.saveState. Double.MIN_VALUE marks "no amount". Data-binding notifications make views
 * re-read properties, while lazily created LiveData objects carry one-off UI signals such as focus
 * hints, list resets and the manual-rate dialog.
 */
package app.currency.ui;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.currency.common.event.SingleLiveEvent;
import app.viewmodel.currency.BaseConverterViewModel;
import app.ui.currencyitem.CurrencyItem;
import app.model.events.ResetTarget;

import app.core.service.RateService;
import app.analytics.EventLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.SectionState;
import app.data.store.RankedEntry;
import app.data.store.SettingsStore;

public class CurrencyConverterViewModel extends BaseConverterViewModel {
	private static final String TAG = "ConverterViewModel";

	/**
	 * Source of truth for the selected codes, amount and rate; the getters below read through it
	 * on every call instead of caching.
	 */
	private RateService converter;
	private SettingsStore settingsStore;

	/**
	 * Used only to format the exchange date for display.
	 */
	private SimpleDateFormat dateFormat;

	///////////////////////////////////////////////////////////////////////////
	// attributes
	///////////////////////////////////////////////////////////////////////////

	private MutableLiveData<Boolean> fromFocusHint;
	/**
	 * The focus hints are always posted as the inverse of the matching field-shown flag, so a
	 * hidden field yields a hint of true.
	 */
	private MutableLiveData<Boolean> toFocusHint;
	private MutableLiveData<String> inputText;

	/**
	 * A reset target is posted every time a currency is set on that side, including during the
	 * initial load.
	 */
	private MutableLiveData<ResetTarget> currencyFromReset;
	private MutableLiveData<ResetTarget> currencyToReset;

	/**
	 * A single-shot event, so one click opens the manual-rate dialog once.
	 */
	private SingleLiveEvent<Boolean> manualRateDialog;

	private boolean fromFieldShown = true;
	private boolean toFieldShown = true;
	/**
	 * The last text that parsed successfully. It becomes null after a parse failure, which makes
	 * getValueString return an empty string.
	 */
	private String currentValue;
	/**
	 * Changed only through setValueEnabled, and also returned by needsRecyclerListeners.
	 */
	private boolean valueEnabled = true;

	///////////////////////////////////////////////////////////////////////////
	// Lifecycle methods
	///////////////////////////////////////////////////////////////////////////

	public CurrencyConverterViewModel(
			Application application
			, SettingsStore settingsStore
			, RateService converter
			, SimpleDateFormat dateFormat
			, EventLogger analytics
	) {
		super(application, settingsStore, analytics);
		this.converter = converter;
		this.settingsStore = settingsStore;
		this.dateFormat = dateFormat;
		// The arguments inside loadState are evaluated outside the setters' try blocks. The
		// session map must therefore already hold From, To and CurrentValue entries, or the
		// constructor throws a NullPointerException.
		loadState(true);
	}

	@Override
	public void onResume() {
		// Showing both fields also posts false to both focus hints.
		setFromFieldShown(true);
		setToFieldShown(true);
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			analytics.logEvent("MainFragmentViewModel_opened");
			notifyPropertyChanged(BR.showInfoButton);
		} catch (Exception e) {
			Log.e(TAG, "onResume", e);
		}

	}

	/**
	 * The initial flag is passed on as the "selected" flag, so a restore with true posts true to
	 * the premium LiveData for each side. The value is always applied as initial, so restoring
	 * never calls persistState, and a restored value that fails to parse refreshes the converted
	 * amount.
	 */
	private void loadState(boolean initial) {
		setCurrencyFrom(settingsStore.getSessionMap().get(SettingsStore.SettingKey.From.getKey()).getToCode(), initial);
		setCurrencyTo(settingsStore.getSessionMap().get(SettingsStore.SettingKey.To.getKey()).getToCode(), initial);
		applyValue(settingsStore.getSessionMap().get(SettingsStore.SettingKey.CurrentValue.getKey()).getToCode(), true);
		notifyPropertyChanged(BR.editable);
	}

	/**
	 * persist last preferences chosen by user
	 */
	public void persistState() {
		// Only the converter's state is saved here; the session map is written separately through
		// setSessionMap.
		converter.saveState();
	}

	///////////////////////////////////////////////////////////////////////////
	// Getter/Setter
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// getter From
	///////////////////////////////////////////////////////////////////////////

	public MutableLiveData<Boolean> getFromFocusHint() {
		// Created on first access. Every LiveData getter in this class uses the same lazy pattern,
		// so callers never receive null.
		if (fromFocusHint == null)
			fromFocusHint = new MutableLiveData<>();
		return fromFocusHint;
	}

	public MutableLiveData<String> getInputText() {
		if (inputText == null)
			inputText = new MutableLiveData<>();
		return inputText;
	}

	// returns the left most selected Currency
	public String getCurrencyFromCode() {
		// Returns an empty string if the converter throws.
		try {
			return converter.getFrom();
		} catch (Exception e) {
			Log.e(TAG, "getCurrencyFrom", e);
		}
		return "";
	}

	public RankedEntry getCurrencyFromItem() {
		// Unlike getCurrencyFromCode, this has no guard, so exceptions from the converter reach
		// the caller.
		return converter.getCurrency(converter.getFrom());
	}

	public MutableLiveData<ResetTarget> getCurrencyFromReset() {
		if (currencyFromReset == null)
			currencyFromReset = new MutableLiveData<>();
		return currencyFromReset;
	}

	///////////////////////////////////////////////////////////////////////////
	// getter To
	///////////////////////////////////////////////////////////////////////////

	public String getCurrencyToCode() {
		try {
			return converter.getTo();
		} catch (Exception e) {
			Log.e(TAG, "getCurrencyTo", e);
		}
		return "";
	}

	public RankedEntry getCurrencyToItem() {
		return converter.getCurrency(converter.getTo());
	}

	public MutableLiveData<Boolean> getToFocusHint() {
		if (toFocusHint == null)
			toFocusHint = new MutableLiveData<>();
		return toFocusHint;
	}

	public MutableLiveData<ResetTarget> getCurrencyToReset() {
		if (currencyToReset == null)
			currencyToReset = new MutableLiveData<>();
		return currencyToReset;
	}

	///////////////////////////////////////////////////////////////////////////
	// getter other
	///////////////////////////////////////////////////////////////////////////

	public List<RankedEntry> getCurrencyList() {
		// Whether former currencies are included is read from the session map on each call.
		return converter.getCurrencies(isShowFormerCurrencies());
	}

	public double getExchangeRate() {
		return converter.getExchangeRate();
	}

	public String getExchangeDateString() {
		try {
			// A null exchange date, or a failure while formatting it, gives an empty string.
			if (converter.getExchangeDate() != null) {
				return dateFormat.format(converter.getExchangeDate());
			}
		} catch (Exception e) {
			Log.e(TAG, "getExchangeDate", e);
		}
		return "";
	}

	public SingleLiveEvent<Boolean> getManualRateDialog() {
		if (manualRateDialog == null)
			manualRateDialog = new SingleLiveEvent<>();
		return manualRateDialog;
	}

	public boolean isManualRateEnabled() {
		try {
			// Boolean.parseBoolean yields true only for "true" in any case. A missing key throws a
			// NullPointerException, which is caught here and gives false.
			return Boolean.parseBoolean(settingsStore.getSessionMap().get(SettingsStore.SettingKey.ManualRate.getKey()).getToCode());
		} catch (Exception e) {
			return false;
		}
	}

	public int getNumberFractions() {
		try {
			// A missing key or non-numeric text falls back to two fraction digits.
			return Integer.parseInt(settingsStore.getSessionMap().get(SettingsStore.SettingKey.NumberFractions.getKey()).getToCode());
		} catch (Exception e) {
			return 2;
		}
	}

	public boolean isOnline() {
		try {
			return settingsStore.isAutoRefresh();
		} catch (Exception e) {
			// Falls back to true, not false, when the store throws.
			return true;
		}
	}

	public boolean isShowFormerCurrencies() {
		try {
			return Boolean.parseBoolean(settingsStore.getSessionMap().get(SettingsStore.SettingKey.ShowFormerCurrencies.getKey()).getToCode());
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isShowImages() {
		try {
			return Boolean.parseBoolean(settingsStore.getSessionMap().get(SettingsStore.SettingKey.ShowImages.getKey()).getToCode());
		} catch (Exception e) {
			return true;
		}
	}

	public int getMaxDigits() {
		return 12;
	}

	public int getNoSelection() {
		return -1;
	}

	/**
	 * Synchronized on this instance, like setValue and getValueString, so reading the amount
	 * cannot overlap with setting it.
	 */
	public synchronized double getRawValue() {
		return converter.getAmount();
	}

	public int getValueLength() {
		return getValueString().length();
	}

	/**
	 * getter to represent the value given by users anyhow  
	 * returns an empty string if value == Double.MIN_VALUE
	 */
	public synchronized String getValueString() {
		try {
			// Double.MIN_VALUE is the smallest positive double and serves as the "no amount"
			// marker. For example, after the input "abc" the amount is that marker and
			// currentValue is null, so this returns an empty string.
			if (getRawValue() == Double.MIN_VALUE || currentValue == null)
				return "";
			return currentValue;
		} catch (Exception e) {
			Log.e(TAG, "getValueString", e);
		}
		return "";
	}

	public double getConvertedValue() {
		// The marker is passed through unchanged so that "no amount" stays visible downstream.
		// Otherwise the result is rate times amount, for example 2.0 × 50 = 100.
		if (converter.getAmount() == Double.MIN_VALUE)
			return Double.MIN_VALUE;
		return converter.getExchangeRate() * converter.getAmount();
	}

	public Map<String, SectionState> getCurrencyStates() {
		return converter.getCurrencyStates();
	}

	public boolean isFromFieldShown() {
		return fromFieldShown;
	}

	public boolean isToFieldShown() {
		return toFieldShown;
	}

	public boolean isValueEnabled() {
		return valueEnabled;
	}

	/**
	 * True until the fragment has attached its recycler listeners and cleared the flag.
	 */
	public boolean needsRecyclerListeners() {
		// Returns the same flag as isValueEnabled.
		return valueEnabled;
	}

	/**
	 * Offline while rates are not queried online. Falls back to false.
	 */
	public boolean isOffline() {
		try {
			return !Boolean.parseBoolean(settingsStore.getSessionMap().get(SettingsStore.SettingKey.QueryExchangeRate.getKey()).getToCode());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Premium, bought or for one day, shows no ads. Falls back to false.
	 */
	public boolean isAdFree() {
		try {
			// True when either auto refresh or premium is active; any exception gives false.
			return settingsStore.isAutoRefresh() || isPremiumActive();
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isManualRate() {
		try {
			return converter.isManualRate();
		} catch (Exception e) {
			Log.e(TAG, "isManualRate", e);
		}
		return false;
	}

	public void resetInputs() {
		// Changes no state; it only makes bound views re-read the value and its length.
		notifyPropertyChanged(BR.value);
		notifyPropertyChanged(BR.valueLength);
	}

	/**
	 * update values after changes to the exchange rate,
	 * i.e. after a manual rate was set or reset
	 */
	public void refreshAfterRateChange() {
		notifyPropertyChanged(BR.convertedAmount);
		notifyPropertyChanged(BR.editable);
		notifyPropertyChanged(BR.rate);
	}

	/**
	 * represents an intermediate value that is parsed and applied to state before
	 * it's really saved
	 */
	private void applyValue(String textValue, boolean initial) {
		// Captured before parsing so the change check below compares against the previous
		// successfully parsed text.
		String oldValue = currentValue;
		try {
			// parseValue turns commas into dots, so "1,5" becomes 1.5. "1.000,5" becomes
			// "1.000.5", which fails to parse and takes the catch branch.
			setValue(parseValue(textValue));
			currentValue = textValue;
		} catch (Exception e) {
			// The amount becomes the "no amount" marker. The converted amount is refreshed only
			// during the initial load; setValue itself still notifies the other properties.
			setValueWithRefresh(Double.MIN_VALUE, initial);
			currentValue = null;
		}

		// persist
		Map<String, CurrencyPair> map = settingsStore.getSessionMap();
		map.put(SettingsStore.SettingKey.CurrentValue.getKey(), new CurrencyPair(SettingsStore.SettingKey.CurrentValue.getKey(), textValue));
		settingsStore.setSessionMap(map);
		// Only user edits whose text differs, null-safely, from the previous currentValue are
		// saved. Because currentValue is null after a failure, entering "abc" twice in a row saves
		// both times.
		if (!initial && (textValue == null ? oldValue != null : !textValue.equals(oldValue)))
			persistState();
	}

	///////////////////////////////////////////////////////////////////////////
	// Binding Listeners
	///////////////////////////////////////////////////////////////////////////

	public synchronized View.OnClickListener getTextClickListener() {
		// A new listener is created on each call. postValue lets it publish the tapped TextView's
		// text from any thread.
		return view -> {
			try {
				if (view instanceof TextView)
					getInputText().postValue(((TextView)view).getText().toString());
			} catch (Exception e) {
				Log.e(TAG, "onClick", e);
			}
		};
	}

	public View.OnFocusChangeListener getFocusListener() {
		return (view, hasFocus) -> {
			// Only focus loss acts: both hints are cleared and both fields are shown again.
			if (!hasFocus) {
				try {
					getFromFocusHint().postValue(false);
					getToFocusHint().postValue(false);
					setFromFieldShown(true);
					setToFieldShown(true);
				} catch (Exception e) {
					Log.e(TAG, "onFocusChange", e);
				}
			}
		};
	}
	///////////////////////////////////////////////////////////////////////////
	// setter & click listener
	/////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// setter From
	///////////////////////////////////////////////////////////////////////////

	/**
	 * when new left Currency is selected:
	 * 		set app state
	 * 		tell UI to update
	 */
	public void setCurrencyFrom(String currency, boolean selected) {
		try {
			// The converter is updated first so the notifications below read the new code. If it
			// throws, the UI is not told to update.
			converter.setFrom(currency);
			setFromFieldShown(true);
			// When selected is true, true is posted to the premium LiveData.
			if (selected)
				getPremiumLiveData().postValue(true);
			getCurrencyFromReset().postValue(ResetTarget.CurrencyFromResetRecycler);
			notifyPropertyChanged(BR.conversion);
			notifyPropertyChanged(BR.currencyFromItem);
			notifyPropertyChanged(BR.convertedValue);
		} catch (Exception e) {
			Log.e(TAG, "setCurrencyFrom", e);
		}
	}

	public void setFromFieldShown(boolean fromFieldShown) {
		this.fromFieldShown = fromFieldShown;
		getFromFocusHint().postValue( !fromFieldShown);
		notifyPropertyChanged(BR.fromFieldShown);
	}

	///////////////////////////////////////////////////////////////////////////
	// setter To
	///////////////////////////////////////////////////////////////////////////

	/**
	 * when new right Currency is selected:
	 * 		set state
	 * 		tell UI to update
	 */
	public synchronized void setCurrencyTo(String currency, boolean selected) {
		// Synchronized, unlike setCurrencyFrom; otherwise the steps are the same, applied to the
		// target side.
		try {
			converter.setTo(currency);

			setToFieldShown(true);
			if (selected)
				getPremiumLiveData().postValue(true);
			getCurrencyToReset().postValue(ResetTarget.CurrencyToResetRecycler);
			notifyPropertyChanged(BR.conversion);
			notifyPropertyChanged(BR.currencyToItem);
			notifyPropertyChanged(BR.convertedValue);
		} catch (Exception e) {
			Log.e(TAG, "setCurrencyTo", e);
		}
	}

	public void setToFieldShown(boolean toFieldShown) {
		this.toFieldShown = toFieldShown;
		getToFocusHint().postValue( !toFieldShown);
		notifyPropertyChanged(BR.toFieldShown);
	}

	///////////////////////////////////////////////////////////////////////////
	// setter value and manual
	///////////////////////////////////////////////////////////////////////////

	private double parseValue(String value) {
		// Every comma is replaced. Null input throws a NullPointerException and bad text throws a
		// NumberFormatException; both are caught by the callers.
		return Double.parseDouble(value.replace(",", "."));
	}

	// parse inserted value and set it into state
	public void onValueChanged(String value) {
		// User edits are never treated as initial, so a changed text is saved.
		applyValue(value, false);
	}

	public synchronized void setValueWithRefresh(double value, boolean refresh) {
		setValue(value);
		if (refresh)
			notifyPropertyChanged(BR.convertedAmount);
	}

	public synchronized void setValue(double value) {
		try {
			// The amount is set before notifying. If setAmount throws, none of the three
			// properties are notified.
			converter.setAmount(value);
			notifyPropertyChanged(BR.conversion);
			notifyPropertyChanged(BR.valueString);
			notifyPropertyChanged(BR.convertedValue);
		} catch (Exception e) {
			Log.e(TAG, "setValue", e);
		}
	}

	public void selectCurrency(String code) {
		converter.selectCurrency(code);
	}

	/**
	 * sets new manual exchange rate if possible
	 * @return true if successful
	 */
	public boolean setManualRate(String value) {
		try {
			// A parsed value such as "0,85" gives a rate of 0.85. If parsing fails, the method
			// returns false without refreshing or saving.
			converter.setManualRate(parseValue(value), false);
			refreshAfterRateChange();
			persistState();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "setManualRate", e);
		}
		return false;
	}

	/**
	 *   resets the manually set exchange rate
	 */
	public boolean deleteManualRate() {
		try {
			// Passes 1.0 with the flag set to true, whereas setManualRate passes the parsed rate
			// with false. On success it refreshes and saves the same way.
			converter.setManualRate(1.0, true);
			refreshAfterRateChange();
			persistState();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "deleteManualRate", e);
		}
		return false;
	}

	///////////////////////////////////////////////////////////////////////////
	// onClick methods
	///////////////////////////////////////////////////////////////////////////

	// switches currencies from and to
	public void onButtonSwitchClick(View view) {
		try {
			// Both codes are read before either setter runs, because setCurrencyTo changes the
			// converter's target code.
			String from = converter.getFrom();
			String to = converter.getTo();
			// Only the From side is set as selected, so the premium LiveData receives true once
			// per switch.
			setCurrencyTo(from, false);
			setCurrencyFrom(to, true);
			// Saved once, after both sides have been updated.
			persistState();
			analytics.logEvent("button_switch");
		} catch (Exception e) {
			Log.e(TAG, "onButtonSwitch", e);
		}
	}

	public void onEditManualClick(View view) {
		try {
			getManualRateDialog().postValue(true);
			analytics.logEvent("button_manualrate");
		} catch (Exception e) {
			Log.e(TAG, "onEditManualClick", e);
		}
	}

	/**
	 * creates checkable CurrencyItems for each RankedEntry
	 * */
	public List<CurrencyItem> createCurrencyItems(List<RankedEntry> list, boolean fromSide) {
		try {
			List<CurrencyItem> items = new ArrayList<>();
			for (RankedEntry item : list) {
				// The callback's own fromSide parameter shadows this method's argument, so the
				// side chosen comes from each callback, not from createCurrencyItems.
				items.add(new CurrencyItem(item, new CurrencyItem.CurrencyItemListener() {
					@Override
					public void onItemStateChanged(String key, boolean fromSide, boolean visible) {
						// Either way the choice is persisted.
						if (fromSide)
							setCurrencyFrom(key, true);
						else
							setCurrencyTo(key, true);

						// Reached on both branches, so every state change from an item is saved.
						persistState();
					}

					@Override
					public void onItemSelectionChanged(String key, boolean value) {
						// A selection change only goes to the converter; nothing is saved here.
						selectCurrency(key);
					}

				}, fromSide, false, true));
			}
			return items;
		} catch (Exception e) {
			Log.e(TAG, "currencyToCurrencyItem", e);
		}
		// On any exception, such as a null list, the partly built list is discarded and an
		// immutable empty list is returned.
		return Collections.emptyList();
	}

	public void setValueEnabled(boolean valueEnabled) {
		// Does not notify bound views.
		this.valueEnabled = valueEnabled;
	}
}
