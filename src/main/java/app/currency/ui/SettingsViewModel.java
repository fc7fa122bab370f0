/*
 * Backs the settings screen by mirroring each stored setting from the inherited repository's
 * session map into a MutableLiveData at construction. Row objects (BooleanSettingItem,
 * IntSettingItem, CurrencyListSettings) share those same LiveData instances. A change to a row
 * calls saveSettings, which writes every mirrored value back to the session map and then saves the
 * converter's state. Committing also starts or stops the rate source to match the query setting.
 * The row classes are inner classes, so they use this ViewModel's analytics and saveSettings.
 */
package app.currency.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.currency.BaseConverterViewModel;
import app.ui.currencyitem.CurrencyItem;

import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.SectionState;
import app.data.store.RankedEntry;
import app.data.store.SettingsStore;

public class SettingsViewModel extends BaseConverterViewModel {
	private static final String TAG = SettingsViewModel.class.getSimpleName();

	private RateService converter;
	private RateSource rateSource;

	/**
	 * A copy taken when loadCurrencies runs. It is not refreshed when the former-currencies
	 * setting changes unless loadCurrencies is called again.
	 */
	private List<RankedEntry> currencies;
	private MutableLiveData<Boolean> showFormerCurrencies;
	private MutableLiveData<Boolean> queryExchangeRate;
	private MutableLiveData<Boolean> showImages;
	private MutableLiveData<Boolean> enableAll;
	private MutableLiveData<Boolean> inputFormatting;
	private MutableLiveData<Boolean> manualRate;
	private MutableLiveData<Integer> numberFractions;
	private MutableLiveData<List<String>> currencyNames;
	private MutableLiveData<Boolean> searchActive;

	///////////////////////////////////////////////////////////////////////////
	// Lifecycle methods
	///////////////////////////////////////////////////////////////////////////
	public SettingsViewModel(
			Application application
			, RateService converter
			, SettingsStore settingsStore
			, RateSource rateSource
			, EventLogger analytics) {
		super(application, settingsStore, analytics);
		this.converter = converter;
		this.rateSource = rateSource;
		// Must run after loadAllFromFile. loadCurrencies reads the showFormerCurrencies field
		// directly, and that field is only created through its lazy getter during loading.
		loadAllFromFile();
		loadCurrencies();
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics.logEvent("SettingsFragmentViewModel_opened");
	}

	public void refreshFields() {
		notifyPropertyChanged(BR.value);
		notifyPropertyChanged(BR.valueLength);
	}

	public void loadCurrencies() {
		// Reads the field, not the lazy getter, so it depends on the LiveData already existing.
		currencies = new ArrayList<>(converter.getCurrencies(showFormerCurrencies.getValue()));
	}

	public BooleanSettingItem createQueryItem(String key, String name, int position) {
		// The row shares the same LiveData that commitSession reads, so a toggle is seen directly
		// by the next commit.
		return new BooleanSettingItem(key, name, getQueryExchangeRateItem(), position);
	}

	public BooleanSettingItem createInputFormatItem(String key, String name, int position) {
		return new BooleanSettingItem(key, name, getInputFormattingLive(), position);
	}

	public BooleanSettingItem createShowFormerItem(String key, String name, int position) {
		return new BooleanSettingItem(key, name, getShowFormerCurrenciesLive(), position);
	}

	public BooleanSettingItem createShowImagesItem(String key, String name, int position) {
		return new BooleanSettingItem(key, name, getShowImagesLive(), position);
	}

	public void commitSession() {
		try {
			// Read-modify-write of the whole map: all seven keys are overwritten on every commit.
			Map<String, CurrencyPair> map = repository.getSessionMap();
			map.put(SettingsStore.SettingKey.QueryExchangeRate.getKey(),
					new CurrencyPair(SettingsStore.SettingKey.QueryExchangeRate.getKey(), Boolean.toString(getQueryExchangeRateItem().getValue())));
			map.put(SettingsStore.SettingKey.ShowImages.getKey(),
					new CurrencyPair(SettingsStore.SettingKey.ShowImages.getKey(), Boolean.toString(getShowImagesLive().getValue())));
			map.put(SettingsStore.SettingKey.ShowFormerCurrencies.getKey(),
					new CurrencyPair(SettingsStore.SettingKey.ShowFormerCurrencies.getKey(), Boolean.toString(getShowFormerCurrenciesLive().getValue())));
			map.put(SettingsStore.SettingKey.EnableAll.getKey(),
					new CurrencyPair(SettingsStore.SettingKey.EnableAll.getKey(), Boolean.toString(getEnableAllLive().getValue())));
			map.put(SettingsStore.SettingKey.InputFormatting.getKey(),
					new CurrencyPair(SettingsStore.SettingKey.InputFormatting.getKey(), Boolean.toString(getInputFormattingLive().getValue())));
			map.put(SettingsStore.SettingKey.ManualRate.getKey(),
					new CurrencyPair(SettingsStore.SettingKey.ManualRate.getKey(), Boolean.toString(getManualRateLive().getValue())));
			map.put(SettingsStore.SettingKey.NumberFractions.getKey(),
					new CurrencyPair(SettingsStore.SettingKey.NumberFractions.getKey(), Integer.toString(getNumberFractionsLive().getValue())));

			repository.setSessionMap(map);

			// start or stop querying exchange rates
			if (getQueryExchangeRateItem().getValue())
				rateSource.start();
			else
				rateSource.stop();

		} catch (Exception e) {
			Log.e(TAG, "commitSession", e);
		}
	}

	public void saveSettings() {
		// The session map is committed before the converter state is saved.
		commitSession();
		converter.saveState();
	}

	public List<RankedEntry> getCurrencies() {
		return currencies;
	}

	public Map<String, SectionState> getCurrencyStates() {
		return converter.getCurrencyStates();
	}

	public MutableLiveData<Boolean> getEnableAllLive() {
		if (enableAll == null)
			enableAll = new MutableLiveData<>();
		return enableAll;
	}

	public MutableLiveData<Boolean> getInputFormattingLive() {
		if (inputFormatting == null)
			inputFormatting = new MutableLiveData<>();
		return inputFormatting;
	}

	private MutableLiveData<Boolean> getQueryExchangeRateItem() {
		if (queryExchangeRate == null)
			queryExchangeRate = new MutableLiveData<>();
		return queryExchangeRate;
	}

	public MutableLiveData<Boolean> getManualRateLive() {
		if (manualRate == null)
			manualRate = new MutableLiveData<>();
		return manualRate;
	}

	public MutableLiveData<Integer> getNumberFractionsLive() {
		if (numberFractions == null)
			numberFractions = new MutableLiveData<>();
		return numberFractions;
	}

	public boolean isPersistent() {
		return repository.isAutoRefresh();
	}

	public MutableLiveData<Boolean> getShowFormerCurrenciesLive() {
		if (showFormerCurrencies == null)
			showFormerCurrencies = new MutableLiveData<>();
		return showFormerCurrencies;
	}

	public MutableLiveData<Boolean> getShowImagesLive() {
		if (showImages == null)
			showImages = new MutableLiveData<>();
		return showImages;
	}

	public MutableLiveData<List<String>> getCurrencyNamesLive() {
		if (currencyNames == null)
			currencyNames = new MutableLiveData<>();
		return currencyNames;
	}

	public MutableLiveData<Boolean> getSearchActive() {
		if (searchActive == null)
			searchActive = new MutableLiveData<>();
		return searchActive;
	}

	private void loadShowFormerCurrenciesFromFile() {
		try {
			// parseBoolean never throws. A missing key throws a NullPointerException, which is
			// caught, and the LiveData then stays without a value.
			getShowFormerCurrenciesLive().setValue(Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.ShowFormerCurrencies.getKey()).getToCode()));
		} catch (Exception e) {
			Log.e(TAG, "getShowFormerCurrenciesFromFile", e);
		}
	}

	private void loadShowImagesFromFile() {
		try {
			getShowImagesLive().setValue(Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.ShowImages.getKey()).getToCode()));
		} catch (Exception e) {
			Log.e(TAG, "getShowImagesFromFile", e);
		}
	}

	private void loadEnableAllFromFile() {
		try {
			getEnableAllLive().setValue(Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.EnableAll.getKey()).getToCode()));
		} catch (Exception e) {
			Log.e(TAG, "getEnableAllFromFile", e);
		}
	}

	private void loadInputFormattingFromFile() {
		try {
			getInputFormattingLive().setValue(Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.InputFormatting.getKey()).getToCode()));
		} catch (Exception e) {
			Log.e(TAG, "getInputFormattingFromFile", e);
		}
	}

	private void loadQueryExchangeRateFromFile() {
		try {
			getQueryExchangeRateItem().setValue(Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.QueryExchangeRate.getKey()).getToCode()));
		} catch (Exception e) {
			Log.e(TAG, "getQueryExchangeRateFromFile", e);
		}
	}

	private void loadManualRateFromFile() {
		try {
			getManualRateLive().setValue(Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.ManualRate.getKey()).getToCode()));
		} catch (Exception e) {
			Log.e(TAG, "getManualRateFromFile", e);
		}
	}

	private void loadNumberFractionsFromFile() {
		try {
			// Non-numeric stored text throws a NumberFormatException; the LiveData then keeps no
			// value.
			getNumberFractionsLive().setValue(Integer.parseInt(repository.getSessionMap().get(SettingsStore.SettingKey.NumberFractions.getKey()).getToCode()));
		} catch (Exception e) {
			Log.e(TAG, "getNumberFractionsFromFile", e);
		}
	}

	private void loadAllFromFile() {
		// Each loader catches its own failure, so one bad key does not stop the others.
		loadShowFormerCurrenciesFromFile();
		loadShowImagesFromFile();
		loadQueryExchangeRateFromFile();
		loadEnableAllFromFile();
		loadInputFormattingFromFile();
		loadManualRateFromFile();
		loadNumberFractionsFromFile();
	}


	private void setAllCurrenciesEnabled(boolean enabled) {
		try {
			// Passes true so the full list, including former currencies, is toggled.
			List<RankedEntry> list = converter.getCurrencies(true);
			Map<String, SectionState> map = getCurrencyStates();
			for (RankedEntry item : list) {
				try {
					// The current From and To currencies are skipped, so they keep their
					// visibility.
					if (!item.getCode().equals(converter.getFrom()) && !item.getCode().equals(converter.getTo())) { // dont enable/disable current active currencies
						// The state map is changed in place, and nothing is saved here. A code
						// with no state throws inside the inner try, which skips that entry and
						// continues the loop.
						SectionState model = map.get(item.getCode());
						model.setVisible(enabled);
						map.put(model.getLabel(), model);
					}
				} catch (Exception e) {
					Log.e(TAG, "enableDisableAllCurrencies inner", e);
				}
			}

		} catch (Exception e) {
			Log.e(TAG, "enableDisableAllCurrencies outer", e);
		}
	}

	public CurrencyListSettings createCurrencyInfo(String name, String buttonName) {
		// Built from the currencies copy and bound to the show-images LiveData.
		return new CurrencyListSettings(name, buttonName, createSettingsItems(currencies), getShowImagesLive(), getApplication());
	}

	public List<CurrencyItem> createSettingsItems(List<RankedEntry> list) {
		try {
			List<CurrencyItem> items = new ArrayList<>();
			for (RankedEntry item : list) {
				// Both callbacks toggle the currency and then save. The save still runs if the
				// toggle throws.
				items.add(new CurrencyItem(item, new CurrencyItem.CurrencyItemListener() {
					@Override
					public void onItemStateChanged(String key, boolean value, boolean visible) {
						try {
							converter.toggleCurrency(key);
						} catch (Exception e) {
							Log.e(TAG, "onItemClicked", e);
						}
						saveSettings();
					}

					@Override
					public void onItemSelectionChanged(String key, boolean value) {
						try {
							converter.toggleCurrency(key);
						} catch (Exception e) {
							Log.e(TAG, "onItemButtonClicked", e);
						}
						saveSettings();
					}

				}, false, true, true));
			}
			return items;
		} catch (Exception e) {
			Log.e(TAG, "currencyToSettingsCurrencyItem", e);
		}
		return Collections.emptyList();
	}

	public interface ToggleListener {
		void onChanged(boolean enabled);
	}

	public BooleanSettingItem createEnableAllItem(String key, String name, int position) {
		// The enable-all row passes setAllCurrenciesEnabled as its listener; setEnabled runs it
		// before saving.
		return new BooleanSettingItem(key, name, getEnableAllLive(), position, this::setAllCurrenciesEnabled);
	}

	public class CurrencyListSettings {
		private List<CurrencyItem> items;
		private MutableLiveData<Boolean> liveFlag;
		private Context context;

		public CurrencyListSettings(String tabName, String buttonName, List<CurrencyItem> items, MutableLiveData<Boolean> liveFlag, Context context) {
			this.items = items;
			this.liveFlag = liveFlag;
			this.context = context;
		}

		public Context getContext() { return context; }

		public List<CurrencyItem> getItems() {
			return items;
		}

		public MutableLiveData<Boolean> getLiveFlag() {
			return liveFlag;
		}
	}

	public class BooleanSettingItem {
		private String key;

		private String label;
		private MutableLiveData<Boolean> liveEnabled;
		private int position;
		private ToggleListener changeListener;
		private String pairedKey = null;

		/**
		 * Note the different parameter order. This form sets a paired key and leaves the change
		 * listener null.
		 */
		BooleanSettingItem(String key, String label, String pairedKey, int position, MutableLiveData<Boolean> liveEnabled) {
			this.key = key;
			this.label = label;
			this.liveEnabled = liveEnabled;
			this.position = position;
			this.pairedKey = pairedKey;
		}

		BooleanSettingItem(String key, String label, MutableLiveData<Boolean> liveEnabled, int position) {
			// Delegates to the listener constructor with no listener.
			this(key, label, liveEnabled, position, null);
		}

		BooleanSettingItem(String key, String label, MutableLiveData<Boolean> liveEnabled, int position, ToggleListener changeListener) {
			this.key = key;
			this.label = label;
			this.liveEnabled = liveEnabled;
			this.position = position;
			this.changeListener = changeListener;
		}

		public String getLabel() {
			return label;
		}

		public int getPosition() {
			return position;
		}

		public Boolean isEnabled() {
			return liveEnabled.getValue();
		}

		public void setEnabled(Boolean enabled) {
			try {
				// A null value is logged as "false".
				analytics.logEventWithParam(key, "enabled", enabled != null ? enabled.toString() : "false");
				liveEnabled.setValue(enabled);

				// Only when enabled is true and a paired key exists does it post [label,
				// pairedKey]. For a row made by createCurrencyItem with item "EUR", that list is
				// ["EUR", listName].
				if (pairedKey != null && enabled != null && enabled) {
					getCurrencyNamesLive().postValue(new ArrayList<>(Arrays.asList(label, pairedKey)));
				}
				if (changeListener != null)
					changeListener.onChanged(enabled);
				saveSettings();
			} catch (Exception e) {
				Log.e(TAG, "SettingsItem - setValue", e);
			}
		}
	}

	public class IntSettingItem {
		private String key;

		private String label;
		private int value;
		private int maxValue;
		private MutableLiveData<Integer> liveValue;

		IntSettingItem(String key, String label, MutableLiveData<Integer> liveValue, int value, int maxValue) {
			this.key = key;
			this.label = label;
			this.liveValue = liveValue;
			this.value = value;
			this.maxValue = maxValue;
		}

		public String getLabel() {
			return label;
		}

		public int getValue() {
			return value;
		}

		public int getMaxValue() { return maxValue; }

		public Integer getCurrentValue() {
			return liveValue.getValue();
		}

		public void setCurrentValue(Integer newValue) {
			try {
				analytics.logEventWithParam(key, "setValue", newValue != null ? newValue.toString() : "");
				// Compares Integer references, not values. Because small boxed values are cached,
				// 2 against 2 is the same object, so an unchanged value skips the write and the
				// save.
				if (newValue != liveValue.getValue()) {
					liveValue.setValue(newValue);
					saveSettings();
				}
			} catch (Exception e) {
				Log.e(TAG, "SettingsItem - setValue", e);
			}
		}
	}

	public IntSettingItem createIntItem(String key, String name, int position, int maxValue) {
		// The position is passed in the value slot, so getValue returns it. The stored setting is
		// read through getCurrentValue.
		return new IntSettingItem(key, name, getNumberFractionsLive(), position, maxValue);
	}

	public BooleanSettingItem createCurrencyItem(String key, String listName, String item, int itemPosition) {
		// The item text becomes the label and listName becomes the paired key, both bound to the
		// manual-rate LiveData.
		return new BooleanSettingItem(key, item, listName, itemPosition, getManualRateLive());
	}

}
