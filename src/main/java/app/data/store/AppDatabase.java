package app.data.store;

import tz.cc.data.model.CurrencyRate;
import tz.cc.data.model.DatedRate;
import tz.cc.data.model.SectionState;

import java.util.Map;

public interface AppDatabase {
    String getPath();
    boolean isInitialized();

    void clear();
    long getLongValue(String key);
    void putRates(Map<String, DatedRate> currencyLog);
    void putEntry(Callback callback);
    void putEntry(CurrencyRate rate);

    /**
     * Argument order is currency2 then currency1, the reverse of getRate, so calls must swap them
     * accordingly.
     */
    boolean hasKeyValue(String currency2, String currency1);
    double getRate(String currency1, String currency2);
    Map<String, SectionState> getSettings();
    void setSettings(Map<String, SectionState> settings);
    void save();

    interface Callback {
        void onOpen();
    }
}
