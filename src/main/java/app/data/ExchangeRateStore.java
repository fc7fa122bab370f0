/*
 * Serves currency conversion rates from in-memory maps filled by load, which runs two background
 * tasks against the DAO: one reads settings, sessions and manual rates, the other reads stored
 * rates, and the callback fires after both have posted back. getRate(from, to) combines two
 * EUR-relative stored rates unless an active manual rate for the pair overrides them. putRates,
 * putManualRate, setSettings and putSessions change only memory. saveRates and saveSettings hand
 * the maps to background tasks that write them to the DAO under the shared static LOCK.
 */
package app.data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.store.AppDatabase;
import app.data.store.CurrencyDao;
import app.data.store.SettingsStore;
import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.CurrencyRate;
import tz.cc.data.model.DatedRate;
import tz.cc.data.model.SectionState;

/**
 * Keeps rates, manual rates, settings and sessions in memory, loads them from the DAO through
 * load(Callback), and writes them back in the background through saveRates() and saveSettings().
 */
public class ExchangeRateStore implements AppDatabase {

    /**
     * Counts how many of the two load tasks have posted back; both methods take LOCK.
     */
    private class Counter {

        int count = 0;

        public synchronized int getCount() {
            synchronized (LOCK) {
                return count;
            }
        }

        public void increment() {
            synchronized (LOCK) {
                count++;
            }
        }
    }

    private static final String TAG = ExchangeRateStore.class.getSimpleName();

    /**
     * Static, so it is shared by every instance: it serializes the DAO writes of the insert tasks
     * and the counting in load's completion handlers.
     */
    private static final Object LOCK = new Object();

    private CurrencyDao database;

    private boolean initialized = false;

    /**
     * All four maps use case-insensitive keys, so "usd" and "USD" address the same entry.
     */
    private Map<String, CurrencyRate> manualRates = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Map<String, DatedRate> rates = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Map<String, SectionState> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Map<String, CurrencyPair> sessions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public ExchangeRateStore(Context context) {
        database = Datastore.getInstance(context).getCurrencyDao();
    }

    /**
     * Returns null when manual rates are switched off, on any exception, or when no entry applies.
     * Deleted entries (isDeleted() true) are treated as absent. The direct key is tried first, then
     * the reversed one.
     */
    private CurrencyRate findManualRate(String fromCode, String toCode) {
        try {
            if (!isManualRateEnabled()) {
                return null;
            }
            // Example: for USD to EUR the key USDEUR is tried first, then EURUSD; a deleted entry
            // under the first key falls through to the second.
            CurrencyRate rate = manualRates.get(fromCode + toCode);
            if (rate == null || rate.isDeleted()) {
                rate = manualRates.get(toCode + fromCode);
            }
            return (rate == null || rate.isDeleted()) ? null : rate;
        } catch (Exception e) {
            Log.e(TAG, "getCurrencyManualRate", e);
            return null;
        }
    }

    private boolean isManualRateEnabled() {
        try {
            // The flag is the toCode text of the session stored under the ManualRate setting key;
            // parseBoolean accepts "true" in any case, and a missing session throws here and
            // counts as disabled.
            return Boolean.parseBoolean(sessions.get(SettingsStore.SettingKey.ManualRate.getKey()).getToCode());
        } catch (Exception e) {
            return false;
        }
    }

    @Override // app.data.store.AppDatabase
    public double getRate(String from, String to) {
        try {
            // Both codes, EUR included, need an entry in rates, because each lookup is
            // dereferenced before calculateRate runs; a missing one throws and -1 is returned.
            return calculateRate(from, to, getRate(from).getRate(), getRate(to).getRate(), findManualRate(from, to));
        } catch (Exception e) {
            Log.e(TAG, "getExchangeRate", e);
            return -1.0d;
        }
    }

    public Map<String, CurrencyPair> getSessions() {
        return sessions;
    }

    @Override // app.data.store.AppDatabase
    public boolean isInitialized() {
        return initialized;
    }

    @Override // app.data.store.AppDatabase
    public boolean hasManualRate(String toCode, String fromCode) {
        // findManualRate tries both key orders, so the result is the same whichever way round the
        // codes are passed.
        return findManualRate(toCode, fromCode) != null;
    }

    @Override // app.data.store.AppDatabase
    public Map<String, SectionState> getSettings() {
        // Returns the live map, not a copy; changes made through it are seen by this store and
        // written by the next saveSettings.
        return settings;
    }

    // Stored rates are relative to EUR; a matching manual rate takes precedence.
    private double calculateRate(String fromCode, String toCode, double fromRate, double toRate, CurrencyRate manualRate) {
        try {
            // The manual rate is used as stored when its fromCode equals the requested source and
            // inverted when it equals the target: for a manual rate of 0.9 stored USD to EUR, USD
            // to EUR gives 0.9 and EUR to USD about 1.111. These comparisons are case-sensitive,
            // unlike the map lookup, so a case mismatch falls through to stored rates.
            if (manualRate != null && manualRate.getFromCode().equals(fromCode)) {
                return manualRate.getRate();
            }
            if (manualRate != null && manualRate.getFromCode().equals(toCode)) {
                return 1.0d / manualRate.getRate();
            }
            if (fromCode.equals("EUR") && toCode.equals("EUR")) {
                return 1.0d;
            }
            if (fromCode.equals("EUR") && !toCode.equals("EUR")) {
                return toRate;
            }
            if (toCode.equals("EUR")) {
                return 1.0d / fromRate;
            }
            // Cross rate through EUR: with USD at 1.1 and GBP at 0.85 per euro, USD to GBP is (1 /
            // 1.1) * 0.85, about 0.773. A stored rate of 0 gives Infinity rather than an
            // exception, since this is double arithmetic.
            return (1.0d / fromRate) * toRate;
        } catch (Exception e) {
            Log.e(TAG, "calculateRate", e);
            return -1.0d;
        }
    }

    @Override // app.data.store.AppDatabase
    public void setSettings(Map<String, SectionState> settings) {
        if (this.settings == null) {
            this.settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        // Merges into the existing map, so keys absent from the argument keep their old values.
        this.settings.putAll(settings);
    }

    public void putSessions(Map<String, CurrencyPair> sessions) {
        if (this.sessions == null) {
            this.sessions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        // Merges like setSettings; this method does not remove existing sessions.
        this.sessions.putAll(sessions);
    }

    private synchronized DatedRate getRate(String code) {
        if (rates == null) {
            rates = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        // Returns null for an unknown code; callers dereference the result.
        return rates.get(code);
    }

    /**
     * Returns before the write finishes. The task is handed the live map, not a snapshot, and
     * copies it when it runs.
     */
    @Override // app.data.store.AppDatabase
    public void saveRates() {
        try {
            new RateInsertTask(database, rates).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "commitCurrencyRates", e);
        }
    }

    @Override // app.data.store.AppDatabase
    public long getRateTimestamp(String code) {
        // Unlike getRate(from, to), nothing here catches the NullPointerException thrown when the
        // code has no stored rate.
        return getRate(code).getTimestamp();
    }

    @Override // app.data.store.AppDatabase
    public void putRates(Map<String, DatedRate> rates) {
        if (this.rates == null) {
            this.rates = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        // Locks the map itself, the same monitor RateInsertTask takes while copying values, so a
        // save does not copy while this merge is running.
        synchronized (this.rates) {
            this.rates.putAll(rates);
        }
    }

    /**
     * Live rates go under fromCode+toCode. A deleted rate replaces a live entry under
     * fromCode+toCode; otherwise it goes under toCode+fromCode. Either key is found by
     * findManualRate, which tries both orders.
     */
    @Override // app.data.store.AppDatabase
    public synchronized void putManualRate(CurrencyRate rate) {
        if (manualRates == null) {
            manualRates = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        if (rate.isDeleted()) {
            // Example: deleting USD to EUR while a live USDEUR entry exists overwrites USDEUR with
            // the deleted rate; if there is no live USDEUR, the deleted rate is stored under
            // EURUSD instead.
            if (manualRates.containsKey(manualRateKey(rate, false)) && !manualRates.get(manualRateKey(rate, false)).isDeleted()) {
                manualRates.put(manualRateKey(rate, false), rate);
            } else {
                manualRates.put(manualRateKey(rate, true), rate);
            }
        } else {
            manualRates.put(manualRateKey(rate, false), rate);
        }
    }

    /**
     * For fromCode "USD" and toCode "EUR", the forward key is "USDEUR" and the reversed key is "EURUSD".
     */
    private String manualRateKey(CurrencyRate rate, boolean reverse) {
        if (reverse) {
            return rate.getToCode() + rate.getFromCode();
        }
        return rate.getFromCode() + rate.getToCode();
    }

    @Override // app.data.store.AppDatabase
    public void saveSettings() {
        try {
            // Returns at once; the task receives the live maps and reads their values only when it
            // runs.
            new SessionInsertTask(database, manualRates, settings, sessions).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "commitSettings", e);
        }
    }

    @Override // app.data.store.AppDatabase
    public void load(AppDatabase.Callback callback) {
        // Initialization completes once both load tasks have finished.
        Counter counter = new Counter();
        // First task: settings, sessions and manual rates, each loaded in its own try block so
        // that a DAO failure in one still lets the others load.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    List<SectionState> settings = database.getCurrencySettings();
                    if (settings != null) {
                        for (SectionState setting : settings) {
                            // Settings are keyed by label and sessions by fromCode; a later entry
                            // with the same key, ignoring case, replaces an earlier one.
                            putSetting(setting.getLabel(), setting);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "doInBackground - getCurrencySettings", e);
                }
                try {
                    List<CurrencyPair> sessions = database.getSessions();
                    if (sessions != null) {
                        for (CurrencyPair session : sessions) {
                            putSession(session.getFromCode(), session);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "doInBackground - getSession", e);
                }
                try {
                    List<CurrencyRate> manualRates = database.getManualRates();
                    if (manualRates != null) {
                        for (CurrencyRate manualRate : manualRates) {
                            try {
                                // Goes through putManualRate, so the order of the DAO's rows
                                // decides where a deleted rate lands: it replaces a live forward
                                // entry only if that entry was loaded first.
                                putManualRate(manualRate);
                            } catch (Exception e) {
                                Log.e(TAG, "initData, putLazyCurrencyManualRate - doInBackground 1", e);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "doInBackground - getCurrencyManualRate", e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                // onPostExecute runs on the main thread; whichever task posts second sees a count
                // of 2 and is the only one to set initialized and call onOpen. Load failures are
                // only logged, so the callback fires even when nothing was loaded.
                synchronized (LOCK) {
                    counter.increment();
                    if (counter.getCount() >= 2) {
                        initialized = true;
                        callback.onOpen();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Second task: stored rates, keyed by each rate's name.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    List<DatedRate> rates = database.getCurrencyRates();
                    if (rates != null) {
                        for (DatedRate rate : rates) {
                            try {
                                putRate(rate.getName(), rate);
                            } catch (Exception e) {
                                Log.e(TAG, "initData, putLazyCurrencyRate - doInBackground 1", e);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "initData, putLazyCurrencyRate - doInBackground 2", e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                synchronized (LOCK) {
                    try {
                        counter.increment();
                        if (counter.getCount() >= 2) {
                            initialized = true;
                            callback.onOpen();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "initData, putLazyCurrencyRate - onPostExecute", e);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * putRate, putSetting and putSession lock this store, not the map, and create the map when it
     * is null.
     */
    private synchronized void putRate(String key, DatedRate rate) {
        if (rates == null) {
            rates = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        rates.put(key, rate);
    }

    private synchronized void putSetting(String key, SectionState setting) {
        if (settings == null) {
            settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        settings.put(key, setting);
    }

    private synchronized void putSession(String key, CurrencyPair session) {
        if (sessions == null) {
            sessions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        }
        sessions.put(key, session);
    }

    @Override // app.data.store.AppDatabase
    public String getBaseCurrency() {
        // Matches calculateRate, which treats every stored rate as relative to EUR.
        return "EUR";
    }

    static class RateInsertTask extends AsyncTask<Void, Void, Void> {

        /**
         * Weak references: if the map or DAO has been collected when the task runs, get() returns
         * null, the NullPointerException is logged and nothing is written.
         */
        private WeakReference<Map<String, DatedRate>> rates;
        private WeakReference<CurrencyDao> store;

        RateInsertTask(CurrencyDao store, Map<String, DatedRate> rates) {
            this.store = new WeakReference<>(store);
            this.rates = new WeakReference<>(rates);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The live map is copied under its own lock, which putRates takes too. LOCK
                // serializes this write with the other DAO writes.
                Map<String, DatedRate> map = rates.get();
                DatedRate[] values;
                synchronized (map) {
                    values = map.values().toArray(new DatedRate[0]);
                }
                synchronized (LOCK) {
                    store.get().insertRates(values);
                }
            } catch (Exception e) {
                Log.e(TAG, "CurrencyRateInsertTask - doInBackground", e);
            }
            return null;
        }
    }

    static class SessionInsertTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<Map<String, CurrencyRate>> manualRates;
        private WeakReference<Map<String, SectionState>> settings;
        private WeakReference<Map<String, CurrencyPair>> sessions;
        private WeakReference<CurrencyDao> store;

        SessionInsertTask(CurrencyDao store, Map<String, CurrencyRate> manualRates, Map<String, SectionState> settings, Map<String, CurrencyPair> sessions) {
            this.store = new WeakReference<>(store);
            this.manualRates = new WeakReference<>(manualRates);
            this.settings = new WeakReference<>(settings);
            this.sessions = new WeakReference<>(sessions);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Three writes, each under LOCK in its own try block: sessions, then manual rates,
                // then settings; a failure in one is logged and the next still runs. The maps are
                // copied without locking them.
                synchronized (LOCK) {
                    store.get().insertSessions(sessions.get().values().toArray(new CurrencyPair[0]));
                }
            } catch (Exception e) {
                Log.e(TAG, "SessionInsertTask - doInBackground", e);
            }
            try {
                synchronized (LOCK) {
                    store.get().insertManualRates(manualRates.get().values().toArray(new CurrencyRate[0]));
                }
            } catch (Exception e) {
                Log.e(TAG, "CurrencyManualRateInsertTask - doInBackground", e);
            }
            try {
                synchronized (LOCK) {
                    store.get().insertSettings(settings.get().values().toArray(new SectionState[0]));
                }
                return null;
            } catch (Exception e) {
                Log.e(TAG, "CurrencySettingInsertTask - doInBackground", e);
                return null;
            }
        }
    }

}
