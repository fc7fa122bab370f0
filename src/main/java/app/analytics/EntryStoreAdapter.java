/*
 * Adapts an ExchangeRateStore to the SettingsStore interface. The session map is read and written
 * straight through the wrapped store. The auto-refresh flag lives only in this object's field: it
 * starts false and is lost when the instance is dropped.
 */
package app.analytics;

import java.util.Map;

import app.data.ExchangeRateStore;
import tz.cc.data.model.CurrencyPair;
import app.data.store.SettingsStore;

public class EntryStoreAdapter implements SettingsStore {
    private boolean initialized = false;
    private ExchangeRateStore store;

    public EntryStoreAdapter(ExchangeRateStore store) {
        this.store = store;
    }

    @Override
    public Map<String, CurrencyPair> getSessionMap() {
        return store.getSessions();
    }

    @Override
    public boolean isAutoRefresh() {
        return initialized;
    }

    @Override
    public void setSessionMap(Map<String, CurrencyPair> value) {
        store.putSessions(value);
    }

    @Override
    public void setAutoRefresh(boolean value) {
        initialized = value;
    }

}
