package app.data.store;

import tz.cc.data.model.CurrencyRate;
import tz.cc.data.model.DatedRate;
import tz.cc.data.model.SectionState;

import java.util.Map;

public interface AppDatabase {
    String getBaseCurrency();
    boolean isInitialized();

    void saveSettings();
    long getRateTimestamp(String code);
    void putRates(Map<String, DatedRate> currencyLog);
    void load(Callback callback);
    void putManualRate(CurrencyRate rate);

    /**
     * Takes the to code first, the reverse of getRate. Either order gives the same answer, as a
     * manual rate is looked up under both keys.
     */
    boolean hasManualRate(String toCode, String fromCode);
    double getRate(String fromCode, String toCode);
    Map<String, SectionState> getSettings();
    void setSettings(Map<String, SectionState> settings);
    void saveRates();

    interface Callback {
        void onOpen();
    }
}
