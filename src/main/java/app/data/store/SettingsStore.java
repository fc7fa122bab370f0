/*
 * Declares access to the session map and an auto-refresh flag, plus the keys of stored settings.
 */
package app.data.store;

import tz.cc.data.model.CurrencyPair;

import java.util.Map;

public interface SettingsStore {
    Map<String, CurrencyPair> getSessionMap();
    void setSessionMap(Map<String, CurrencyPair> sessionMap);
    void setAutoRefresh(boolean autoRefresh);
    boolean isAutoRefresh();

    /**
     * Each constant pairs a stored key string with its default. Defaults are kept as text even for
     * flags and numbers, such as "true" or "2", so callers parse them; From, To and CurrentValue
     * default to empty.
     */
    public enum SettingKey {
        From("from", ""), To("to", ""),
        QueryExchangeRate("queryExchangeRate", "true"),
        ShowImages("showImages", "true"),
        ShowFormerCurrencies("showFormerCurrencies", "false"),
        AlreadyRated("alreadyRated", "false"),
        CurrentValue("currentValue", ""),
        EnableAll("enableall", "true"),
        InputFormatting("inputformatting", "false"),
        PremiumOneDay("premiumOneDay", "0"),
        ManualRate("manualRate", "false"),
        NumberFractions("numberFractions", "2");

        private String key;
        private String defaultValue;

        SettingKey(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getKey() { return key; }
    }
}
