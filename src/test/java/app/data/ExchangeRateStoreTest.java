/*
 * Exercises ExchangeRateStore as StoreModule makes it. Sessions, settings, a manual rate and rates
 * saved by one store come back in another after load. getRate derives direct, inverse, cross and
 * manual rates. AsyncTasks run on a single-thread executor so drain() can wait for them.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.di.StoreModule;
import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.CurrencyRate;
import tz.cc.data.model.DatedRate;
import tz.cc.data.model.SectionState;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateStoreTest {

    /**
     * Tolerance for comparing derived rates.
     */
    private static final double D = 1e-9;

    // The store's AsyncTasks run here, one after another, so the test can wait for writes and loads.
    private ExecutorService executor;

    @Before
    public void setUp() {
        executor = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    private void drain() throws Exception {
        // An empty task on the single thread finishes only after every earlier task, so waiting
        // for it waits for all saves and loads.
        executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        // Then results the tasks posted to the main thread are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, DatedRate> rates(Object... nameRate) {
        Map<String, DatedRate> rates = new HashMap<>();
        for (int i = 0; i < nameRate.length; i += 2) {
            // Timestamps are 1000 plus the pair's argument index: EUR 1000, USD 1002, JPY 1004.
            rates.put((String) nameRate[i], new DatedRate((String) nameRate[i], (Double) nameRate[i + 1], 1000L + i));
        }
        return rates;
    }

    private static Map<String, CurrencyPair> session(String key, String value) {
        return Collections.singletonMap(key, new CurrencyPair(key, value));
    }

    @Test
    public void savedDataComesBackInNewStoreAfterLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StoreModule module = new StoreModule();
        ExchangeRateStore store = module.provideDataStore(context);
        store.putSessions(session("manualRate", "true"));
        store.putSessions(session("from", "USD"));
        store.setSettings(Collections.singletonMap("GBP", new SectionState("GBP", false, true)));
        store.putManualRate(new CurrencyRate("USD", "JPY", 150.5, 5L, false));
        store.putRates(rates("EUR", 1.0, "USD", 1.2, "JPY", 160.0));
        // Saves run asynchronously; drain() waits for them before a second store reads.
        store.saveRates();
        store.saveSettings();
        drain();

        ExchangeRateStore loaded = module.provideDataStore(context);
        boolean[] opened = {false};
        // The callback records that load reported completion.
        loaded.load(() -> opened[0] = true);
        drain();

        assertTrue(opened[0]);
        assertTrue(loaded.isInitialized());
        // The session value comes back through getToCode of the stored CurrencyPair.
        assertEquals("USD", loaded.getSessions().get("from").getToCode());
        SectionState gbp = loaded.getSettings().get("GBP");
        assertFalse(gbp.isVisible());
        assertTrue(gbp.isFavourite());
        assertEquals(1.2, loaded.getRate("EUR", "USD"), D);
        assertEquals(1002L, loaded.getRateTimestamp("USD"));
        // The manual rate applies because the saved manualRate session is "true".
        assertEquals(150.5, loaded.getRate("USD", "JPY"), D);
    }

    @Test
    public void getRateRules() {
        // No load is needed: values put into a fresh store are read back directly.
        ExchangeRateStore store = new StoreModule().provideDataStore(RuntimeEnvironment.getApplication());
        store.putRates(rates("EUR", 1.0, "USD", 1.25, "GBP", 0.8));
        store.putSessions(session("manualRate", "true"));
        // EUR base both ways, and a cross rate through EUR
        assertEquals(1.25, store.getRate("EUR", "USD"), D);
        assertEquals(0.8, store.getRate("USD", "EUR"), D);
        // USD to GBP goes through EUR: 0.8 / 1.25 = 0.64.
        assertEquals(0.64, store.getRate("USD", "GBP"), D);
        // a manual rate USD->GBP serves both directions, only while the manualRate session is "true"
        store.putManualRate(new CurrencyRate("USD", "GBP", 0.7, 1L, false));
        assertEquals(0.7, store.getRate("USD", "GBP"), D);
        // The reverse of the manual rate is its inverse, 1 / 0.7 ≈ 1.4286.
        assertEquals(1 / 0.7, store.getRate("GBP", "USD"), D);
        store.putSessions(session("manualRate", "false"));
        assertEquals(0.64, store.getRate("USD", "GBP"), D);
        store.putSessions(session("manualRate", "true"));
        // deleted from the other side, it is ignored both ways
        store.putManualRate(new CurrencyRate("GBP", "USD", 0.7, 2L, true));
        assertEquals(0.64, store.getRate("USD", "GBP"), D);
        // GBP to USD falls back to 1.25 / 0.8 = 1.5625.
        assertEquals(1.5625, store.getRate("GBP", "USD"), D);
        // a code without a rate
        assertEquals(-1.0, store.getRate("USD", "XXX"), 0);
    }
}
