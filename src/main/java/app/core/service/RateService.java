/*
 * Holds the converter state (from, to and amount, each with a set-flag) and fronts
 * ExchangeRateStore, SettingsStore and the legacy stores. The constructor starts store.load.
 * onStoreLoaded then merges built-in rates, currency states and sessions, sets ready, and runs the
 * ready callback followed by queued execute() work in the order it was submitted. Callers should
 * go through execute() or the ready callback before reading rates or states, since those come from
 * the store. Sessions and settings are written only by saveState, and rates only by saveRates.
 */
package app.core.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.analytics.EventLogger;
import app.currency.CurrencyRegistry;
import app.data.ExchangeRateStore;
import app.data.SessionStore;
import app.data.store.AppDatabase;
import app.data.store.RankedEntry;
import app.data.store.SettingsStore;
import app.data.store.StringArrayHolder;
import app.data.store.StringArrayStore;
import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.CurrencyRate;
import tz.cc.data.model.DatedRate;
import tz.cc.data.model.SectionState;

/**
 * The converter's state and rules: the from and to currencies and the amount, over the built-in
 * currencies of CurrencyRegistry and the rates, manual rates, currency states and sessions of the
 * ExchangeRateStore. It is ready once the store has loaded; work handed to execute() waits for that.
 */
public class RateService {

    private static final String TAG = "RateService";

    private final CurrencyRegistry currencyRegistry;
    private final ExchangeRateStore store;
    private final SettingsStore settingsStore;
    private final StringArrayStore disabledCurrencies;
    private final StringArrayHolder favouriteCurrencies;
    private final SessionStore legacySession;
    private final EventLogger eventLogger;

    /**
     * Work queued by execute() before the store is ready; it is drained once, in onStoreLoaded.
     */
    private final List<AppDatabase.Callback> pending = new ArrayList<>();
    private AppDatabase.Callback readyCallback;
    /**
     * Set only in onStoreLoaded and never cleared, so after that point execute() runs work at
     * once.
     */
    private boolean ready = false;

    private String from;
    private String to;
    /** Double.MIN_VALUE means no amount. */
    private double amount = Double.MIN_VALUE;
    /**
     * The set-flags record that a setter ran, even with null; saveState writes from and to only
     * when their flags are true.
     */
    private boolean fromSet = false;
    private boolean toSet = false;
    private boolean amountSet = false;

    public RateService(CurrencyRegistry currencyRegistry, ExchangeRateStore store, SettingsStore settingsStore,
                       StringArrayStore disabledCurrencies, StringArrayHolder favouriteCurrencies,
                       SessionStore legacySession, EventLogger eventLogger) {
        this.currencyRegistry = currencyRegistry;
        this.store = store;
        this.settingsStore = settingsStore;
        this.disabledCurrencies = disabledCurrencies;
        this.favouriteCurrencies = favouriteCurrencies;
        this.legacySession = legacySession;
        this.eventLogger = eventLogger;
        // The merge and ready work all happen in this callback, never in the constructor, so a new
        // service is not ready yet.
        store.load(this::onStoreLoaded);
    }

    /**
     * Runs on the main thread once the store has loaded: merges the built-in data with the stored
     * data, then calls the ready callback and the waiting work.
     */
    private void onStoreLoaded() {
        try {
            mergeRates();
            mergeStates();
            mergeSessions();
        } catch (Exception e) {
            // A merge failure is only logged: ready is still set and waiting work still runs, on
            // whatever data merged before the failure.
            Log.e(TAG, "onStoreLoaded", e);
        }
        ready = true;
        if (readyCallback != null) {
            readyCallback.onOpen();
        }
        // The list is copied and then cleared before any work runs, so each queued callback runs
        // once. Because ready is already true, an execute() called from inside the work runs
        // directly instead of queuing.
        List<AppDatabase.Callback> work = new ArrayList<>(pending);
        pending.clear();
        for (AppDatabase.Callback callback : work) {
            callback.onOpen();
        }
    }

    /**
     * A built-in rate is used where the store has none or an older one.
     */
    private void mergeRates() {
        // Keys are case-insensitive, so codes that differ only in case collapse to one entry, as
        // in RateSource's map.
        Map<String, DatedRate> builtIn = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, DatedRate> entry : currencyRegistry.rates.entrySet()) {
            // Only strictly newer rates are taken, and equal timestamps keep the stored rate. A
            // code with no stored rate yields Long.MIN_VALUE, so any built-in rate is taken. For
            // example, stored 1000 against built-in 2000 puts the built-in rate.
            if (getStoredTimestamp(entry.getKey()) < entry.getValue().getTimestamp()) {
                builtIn.put(entry.getKey(), entry.getValue());
            }
        }
        // Only the newer built-in rates are passed; an empty map still reaches putRates.
        store.putRates(builtIn);
    }

    private long getStoredTimestamp(String code) {
        try {
            return store.getRateTimestamp(code);
        } catch (Exception e) {
            // no stored rate for this code
            return Long.MIN_VALUE;
        }
    }

    /**
     * Stored states win. With none stored yet, the legacy disabled and favourite lists set
     * which currencies are disabled (not visible) and favourite.
     */
    private void mergeStates() {
        Map<String, SectionState> stored = store.getSettings();
        // An empty stored map counts as first start, and only then are the legacy lists read.
        boolean firstStart = stored.isEmpty();
        Map<String, SectionState> states = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String code : currencyRegistry.labels.keySet()) {
            // Only built-in label codes that lack a stored state get a fresh default SectionState.
            if (!stored.containsKey(code)) {
                states.put(code, new SectionState(code));
            }
        }
        if (firstStart) {
            for (String code : disabledCurrencies.getValues()) {
                // stateOf adds a state for a legacy code outside the built-in labels, so such
                // codes also end up in the map.
                stateOf(states, code).setVisible(false);
            }
            for (String code : favouriteCurrencies.getValues()) {
                stateOf(states, code).setFavourite(true);
            }
        }
        // Only new or legacy-derived states are in this map; states already stored are not passed.
        store.setSettings(states);
    }

    private SectionState stateOf(Map<String, SectionState> states, String code) {
        // Get or create: a missing code gets a default SectionState inserted into the given map,
        // so callers passing the store's map add to it.
        SectionState state = states.get(code);
        if (state == null) {
            state = new SectionState(code);
            states.put(code, state);
        }
        return state;
    }

    /**
     * Stored sessions win over the legacy session file; keys still missing take their defaults.
     */
    private void mergeSessions() {
        Map<String, CurrencyPair> sessions = settingsStore.getSessionMap();
        // Legacy entries fill only absent keys, each becoming a CurrencyPair of its key and value.
        for (Map.Entry<String, String> entry : legacySession.loadSession().entrySet()) {
            if (!sessions.containsKey(entry.getKey())) {
                sessions.put(entry.getKey(), new CurrencyPair(entry.getKey(), entry.getValue()));
            }
        }
        // Defaults are applied last, so a key set in the stored map or in the legacy file keeps
        // its value.
        for (SettingsStore.SettingKey key : SettingsStore.SettingKey.values()) {
            if (!sessions.containsKey(key.getKey())) {
                sessions.put(key.getKey(), new CurrencyPair(key.getKey(), key.getDefaultValue()));
            }
        }
        settingsStore.setSessionMap(sessions);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Called once the service is ready; replaces an earlier callback.
     */
    public void setReadyCallback(AppDatabase.Callback callback) {
        this.readyCallback = callback;
    }

    /**
     * Runs the work now when ready, else once the store has loaded.
     */
    public void execute(AppDatabase.Callback callback) {
        // Runs synchronously on the caller's thread once ready. Before that, work is only queued
        // and not deduplicated, so adding one callback twice runs it twice.
        if (ready) {
            callback.onOpen();
        } else {
            pending.add(callback);
        }
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
        this.fromSet = true;
    }

    public boolean isFromSet() {
        return fromSet;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
        this.toSet = true;
    }

    public boolean isToSet() {
        return toSet;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
        this.amountSet = true;
    }

    public boolean isAmountSet() {
        return amountSet;
    }

    /**
     * Sorted by name; former currencies (entries not enabled) only when asked for.
     */
    public List<RankedEntry> getCurrencies(boolean withFormer) {
        List<RankedEntry> list = new ArrayList<>();
        for (RankedEntry entry : currencyRegistry.currencies.values()) {
            if (withFormer || entry.getEnabled()) {
                list.add(entry);
            }
        }
        // Sorts a list built anew on each call by RankedEntry's natural order, leaving the
        // registry's collection unchanged.
        Collections.sort(list);
        return list;
    }

    public RankedEntry getCurrency(String code) {
        return currencyRegistry.currencies.get(code);
    }

    /**
     * The store's own map, keyed by currency code: changes to it are saved by saveState.
     */
    public Map<String, SectionState> getCurrencyStates() {
        return store.getSettings();
    }

    /**
     * Units of to per unit of from; a manual rate wins. -1.0 when the store has no rate.
     */
    public double getExchangeRate() {
        return store.getRate(from, to);
    }

    /**
     * The time of the older of the two rates, or null when one is missing.
     */
    public Date getExchangeDate() {
        try {
            // Takes the earlier of the two times: with from at 2000 and to at 1500, the date is
            // 1500. Any exception from either lookup yields null.
            return new Date(Math.min(store.getRateTimestamp(from), store.getRateTimestamp(to)));
        } catch (Exception e) {
            Log.e(TAG, "getExchangeDate", e);
            return null;
        }
    }

    public boolean isManualRate() {
        return store.hasManualRate(to, from);
    }

    /**
     * Sets the manual rate from the current from to the current to; with delete set, the manual
     * rate of this pair is deleted instead.
     */
    public void setManualRate(double rate, boolean delete) {
        // The pair and the current time go into one CurrencyRate; delete travels as a flag inside
        // it rather than through a separate call.
        store.putManualRate(new CurrencyRate(from, to, rate, System.currentTimeMillis(), delete));
    }

    /**
     * Enables or disables a currency.
     */
    public void toggleCurrency(String code) {
        // Flips visibility on the state in the store's settings map. A code with no state gets a
        // default one first, which is then flipped. Nothing is written until saveState.
        SectionState state = stateOf(store.getSettings(), code);
        state.setVisible(!state.isVisible());
    }

    /**
     * Marks a currency as favourite or no longer favourite.
     */
    public void selectCurrency(String code) {
        // Follows the same get-or-create path as toggleCurrency, flipping favourite instead.
        SectionState state = stateOf(store.getSettings(), code);
        state.setFavourite(!state.isFavourite());
    }

    public void setRates(Map<String, DatedRate> rates) {
        store.putRates(rates);
    }

    public void saveRates() {
        store.saveRates();
    }

    /**
     * Writes the from and to currencies into the sessions, then commits sessions, manual rates and
     * currency states.
     */
    public void saveState() {
        Map<String, CurrencyPair> sessions = settingsStore.getSessionMap();
        // Only from and to go into the sessions; the amount is not saved here.
        if (fromSet) {
            sessions.put(SettingsStore.SettingKey.From.getKey(), new CurrencyPair(SettingsStore.SettingKey.From.getKey(), from));
        }
        if (toSet) {
            sessions.put(SettingsStore.SettingKey.To.getKey(), new CurrencyPair(SettingsStore.SettingKey.To.getKey(), to));
        }
        settingsStore.setSessionMap(sessions);
        // The sessions are set first, then the store's settings are saved.
        store.saveSettings();
    }
}
