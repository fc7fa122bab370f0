/*
 * Module methods that build the analytics and data objects: a widget notifier, a SettingsStore
 * adapter over ExchangeRateStore, the RateService with its seven collaborators, and the Firebase
 * event logger. Each method creates a new object on every call.
 */
package app.di;

import android.content.Context;

import app.core.service.RateService;
import app.analytics.AppWidgetNotifier;
import app.analytics.EntryStoreAdapter;
import app.analytics.EventLogger;
import app.analytics.FirebaseEventLogger;
import app.analytics.WidgetNotifier;
import app.currency.CurrencyRegistry;
import app.data.ExchangeRateStore;
import app.data.SessionStore;
import app.data.store.SettingsStore;
import app.data.store.StringArrayHolder;
import app.data.store.StringArrayStore;

public class DataModule {

    /**
     * Overwritten by every provideStore call, so it holds the most recently built adapter, and it
     * stays null until the first call.
     */
    public static SettingsStore store;

    public WidgetNotifier provideWidgetNotifier(Context context, Class cls) {
        return new AppWidgetNotifier(context, cls);
    }

    public SettingsStore provideStore(ExchangeRateStore dataStore) {
        store = new EntryStoreAdapter(dataStore);
        return store;
    }

    public RateService provideSyncController(CurrencyRegistry currencyRegistry, ExchangeRateStore dataStore, SettingsStore store, StringArrayStore disabledCurrencies, StringArrayHolder favouriteCurrencies, SessionStore legacySession, EventLogger eventLogger) {
        return new RateService(currencyRegistry, dataStore, store,
                disabledCurrencies, favouriteCurrencies, legacySession, eventLogger);
    }

    public EventLogger provideEventLogger(Context context) {
        return new FirebaseEventLogger(context);
    }

}
