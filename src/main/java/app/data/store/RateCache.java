/*
 * Declares storing a map of dated rates, optionally overwriting, and flushing.
 */
package app.data.store;

import tz.cc.data.model.DatedRate;

import java.util.Map;

public interface RateCache {
    void storeRates(Map<String, DatedRate> currencyLog, boolean overwrite);
    void flush();
}
