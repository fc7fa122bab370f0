/*
 * Drives the converter end to end in Robolectric: each test writes a rates file, rebuilds the
 * application's graph with start(), and gets PremiumViewModel, SettingsViewModel and
 * CurrencyConverterViewModel from the factories injected into MainActivity, SettingsFragment and
 * MainFragment. Store writes and loads run as AsyncTasks on one counted background thread.
 * settle() idles the main looper until that count is zero, so a call that touches storage must be
 * followed by settle() before its result is asserted.
 */
package app.currency.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.model.events.UiEvent;
import at.tz.timetracker.fragment.InputManualRateDialogFragment;
import tz.cc.activity.CustomApplication;
import tz.cc.activity.MainActivity;
import tz.cc.fragments.MainFragment;
import tz.cc.fragments.SettingsFragment;

/**
 * The converter core (RateService, RateSource, ExchangeRateStore) through the view models as the
 * app's Dagger component builds their factories. Rates come from the rate-source stand-in, reading
 * the file named by rates.file; each test uses currency codes of its own, as the database is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterCoreTest {

    /**
     * Number of AsyncTasks handed to background and not yet finished; settle() waits for it to
     * reach zero.
     */
    private final AtomicInteger pending = new AtomicInteger();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private File ratesFile;
    private CustomApplication app;

    private PremiumViewModel premium;
    private SettingsViewModel settings;
    private CurrencyConverterViewModel converter;

    @Before
    public void setUp() throws Exception {
        // the store's AsyncTasks run on one counted thread, so settle() knows when they are done
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // Counted before the task is queued, so settle() never sees zero between submission
            // and start.
            pending.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
        ratesFile = File.createTempFile("rates", ".txt");
        System.setProperty("rates.file", ratesFile.getPath());
        // The same application instance is reused; start() calls its onCreate again to rebuild the
        // graph.
        app = (CustomApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps a later test from seeing this test's file; shutdownNow drops
        // any queued tasks left over.
        System.clearProperty("rates.file");
        ratesFile.delete();
        background.shutdownNow();
    }

    @Test
    public void amountConvertsAtStoreRateAndAfterSwap() throws Exception {
        // Each line is code, rate and a millisecond timestamp; from MXN to INR the rate is 150 /
        // 1.25 = 120, so 20 converts to 2400.
        start("MXN 1.25 1600000000000\nINR 150 1600000500000");
        converter.setCurrencyFrom("MXN", true);
        converter.setCurrencyTo("INR", true);
        converter.onValueChanged("20");
        assertEquals(120.0, converter.getExchangeRate(), 1e-9);
        assertEquals(2400.0, converter.getConvertedValue(), 1e-9);
        assertFalse(converter.getExchangeDateString().isEmpty());

        // Swapping keeps the amount 20 and inverts the rate, giving 20 / 120 ≈ 0.1667.
        converter.onButtonSwitchClick(null);
        assertEquals("INR", converter.getCurrencyFromCode());
        assertEquals("MXN", converter.getCurrencyToCode());
        assertEquals(20.0 / 120.0, converter.getConvertedValue(), 1e-9);

        // a comma is the decimal point; no amount converts to none; a code without a rate has none
        converter.onValueChanged("1,5");
        assertEquals(1.5 / 120.0, converter.getConvertedValue(), 1e-9);
        converter.onValueChanged("");
        assertEquals("", converter.getValueString());
        // An empty amount reports the sentinel Double.MIN_VALUE rather than 0, checked with zero
        // tolerance.
        assertEquals(Double.MIN_VALUE, converter.getConvertedValue(), 0.0);
        converter.setCurrencyTo("QQQ", true);
        // -1 marks a pair with no rate; QQQ is not in the served file.
        assertEquals(-1.0, converter.getExchangeRate(), 0.0);
        assertEquals("", converter.getExchangeDateString());
    }

    @Test
    public void manualRateIsUsedThenResetAndDeleted() throws Exception {
        // Lines without a timestamp still give rates: GBP to CHF is 1.08 / 0.9 = 1.2.
        start("GBP 0.9\nCHF 1.08");
        // The manual-rate switch must be on, or the store's rate is used even after a manual one
        // is saved.
        SettingsViewModel.BooleanSettingItem manualSetting = settings.createCurrencyItem("settingsManualRate", "info", "manual", 6);
        manualSetting.setEnabled(true);
        converter.setCurrencyFrom("GBP", true);
        converter.setCurrencyTo("CHF", true);
        converter.onValueChanged("10");
        // Built before any manual rate exists, so the dialog still offers the store's 1.2.
        ManualRateViewModel dialog = manualRateViewModel();
        assertFalse(dialog.isManualRateSet());
        assertEquals(1.2, dialog.getRateValue(), 1e-9);

        // "1,5" is accepted as 1.5; "x" does not parse and returns false, and the saved rate stays
        // 1.5.
        assertTrue(converter.setManualRate("1,5"));
        assertFalse(converter.setManualRate("x"));
        // The manual rate is written by an AsyncTask, so its effects are checked only after
        // settle(); 10 GBP at 1.5 then gives 15.
        settle();
        assertTrue(converter.isManualRate());
        assertEquals(15.0, converter.getConvertedValue(), 1e-9);
        assertTrue(dialog.isManualRateSet());
        assertEquals("GBP", dialog.getFromCode());
        assertEquals("CHF", dialog.getToCode());
        assertEquals(1.5, dialog.getRateValue(), 1e-9);

        // reset puts the shown (manual) rate back into the dialog's field
        List<Integer> changed = new ArrayList<>();
        // Records every property id the dialog notifies, to see whether resetRate touched
        // rateValue.
        dialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        dialog.resetRate();
        // The main looper is idled so any change delivered through it arrives before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed.contains(BR.rateValue));
        assertEquals(1.5, dialog.getRateValue(), 1e-9);

        // swapped, the manual rate counts the other way; with the setting off the store's rate is used
        converter.onButtonSwitchClick(null);
        // The manual rate was saved for GBP to CHF; for CHF to GBP it is used inverted, 1 / 1.5 ≈
        // 0.6667.
        assertEquals(1 / 1.5, converter.getExchangeRate(), 1e-9);
        // Turning the setting off falls back to 1 / 1.2 ≈ 0.8333 at once, with no settle(), and
        // turning it on again restores the manual value.
        manualSetting.setEnabled(false);
        assertFalse(converter.isManualRate());
        assertEquals(1 / 1.2, converter.getExchangeRate(), 1e-9);
        manualSetting.setEnabled(true);
        assertEquals(1 / 1.5, converter.getExchangeRate(), 1e-9);

        // Deletion also runs in the background; afterwards the dialog has no rate and the store's
        // inverse applies.
        assertTrue(converter.deleteManualRate());
        settle();
        assertFalse(dialog.isManualRateSet());
        assertEquals(1 / 1.2, converter.getExchangeRate(), 1e-9);
    }

    @Test
    public void stateAndSettingsSurviveNewRateService() throws Exception {
        // SEK to NOK is 11.5 / 11 ≈ 1.0455; the manual rate 0.95 replaces it until deleted.
        start("SEK 11\nNOK 11.5");
        settings.createCurrencyItem("settingsManualRate", "info", "manual", 6).setEnabled(true);
        // The fraction count is written through the setting so the rebuilt component can be
        // checked for it.
        settings.createIntItem("settingsFractions", "fractions", 4, 6).setCurrentValue(4);
        converter.setCurrencyFrom("SEK", true);
        converter.setCurrencyTo("NOK", true);
        converter.onValueChanged("7,5");
        assertTrue(converter.setManualRate("0,95"));
        settle();

        // a new component: new store and RateService over the same database; nothing is served now
        start("# none");
        assertEquals("SEK", converter.getCurrencyFromCode());
        assertEquals("NOK", converter.getCurrencyToCode());
        assertEquals("7,5", converter.getValueString());
        assertEquals(4, converter.getNumberFractions());
        assertEquals(Integer.valueOf(4), settings.getNumberFractionsLive().getValue());
        assertTrue(converter.isManualRate());
        // 0.95 × 7.5 = 7.125, the saved manual rate times the restored amount "7,5".
        assertEquals(0.95 * 7.5, converter.getConvertedValue(), 1e-9);
        assertTrue(converter.deleteManualRate());
        // The cached 11.5 / 11 is returned with no settle() and no served rates.
        assertEquals(11.5 / 11, converter.getExchangeRate(), 1e-9);
    }

    @Test
    public void servedRatesReachStoreAndCachedOnesLoadWhenQueryingOff() throws Exception {
        // CAD to AUD starts at 1.6 / 1.5 ≈ 1.0667.
        start("CAD 1.5\nAUD 1.6");
        converter.setCurrencyFrom("CAD", true);
        converter.setCurrencyTo("AUD", true);
        assertEquals(1.6 / 1.5, converter.getExchangeRate(), 1e-9);

        // querying on: sign-in, then a query reads the file anew
        serve("CAD 1.5\nAUD 1.8");
        // Cleared so the assertion below sees an event posted by this step, not one left over from
        // start().
        premium.getNavigation().setValue(null);
        SettingsViewModel.BooleanSettingItem query = settings.createQueryItem("queryRates", "query", 4);
        // The item is made anew; enabling it with AUD 1.8 served yields 1.8 / 1.5 = 1.2.
        query.setEnabled(true);
        settle();
        assertEquals(1.2, converter.getExchangeRate(), 1e-9);
        assertEquals(UiEvent.NotifyExchangeRateUpdated, premium.getNavigation().getValue());

        // querying off: a start loads the cached rates, not the file's
        query.setEnabled(false);
        // The file now offers AUD 2.1, which would give 1.4; the event fires but the rate stays at
        // the cached 1.2.
        serve("CAD 1.5\nAUD 2.1");
        premium.getNavigation().setValue(null);
        premium.onStart();
        settle();
        assertEquals(UiEvent.NotifyExchangeRateUpdated, premium.getNavigation().getValue());
        assertEquals(1.2, converter.getExchangeRate(), 1e-9);

        // Querying again picks up the file's 2.1 / 1.5 = 1.4.
        query.setEnabled(true);
        settle();
        assertEquals(1.4, converter.getExchangeRate(), 1e-9);
    }

    @Test
    public void disabledCurrencyIsReportedSo() throws Exception {
        start("# none");
        converter.setCurrencyFrom("USD", true);
        converter.setCurrencyTo("JPY", true);
        // Enable-all comes first, so every currency starts out visible.
        settings.createEnableAllItem("disableRates", "all", 1).setEnabled(true);
        // the built-in currencies all sit under the one code the registry gives
        String code = settings.getCurrencies().get(0).getCode();
        assertTrue(converter.getCurrencyStates().get(code).isVisible());

        // Feeds the first disable-list item's onItemUpdated with null, which hides that currency.
        settings.createCurrencyInfo("settingsDisableCurrency", "disable").getItems().get(0).onItemUpdated(null);
        assertFalse(converter.getCurrencyStates().get(code).isVisible());

        // enabling all leaves the currencies in use as they are
        converter.setCurrencyFrom(code, true);
        // With the code selected as source, enable-all is tried again; once the source is back to
        // USD, the same call makes it visible.
        settings.createEnableAllItem("disableRates", "all", 1).setEnabled(true);
        assertFalse(converter.getCurrencyStates().get(code).isVisible());
        converter.setCurrencyFrom("USD", true);
        settings.createEnableAllItem("disableRates", "all", 1).setEnabled(true);
        assertTrue(converter.getCurrencyStates().get(code).isVisible());
        // Drains any writes queued by the settings changes before tearDown stops the executor.
        settle();
    }

    /**
     * Builds the app's component anew (as a start does), serves the given rates, waits for the
     * premium view model to report the rate service ready, turns querying on and makes the
     * settings and converter view models through the factories the screens are injected with.
     */
    private void start(String rates) throws Exception {
        serve(rates);
        // onCreate on the existing application replaces its component, so factories obtained
        // afterwards hold new singletons over the same database.
        app.onCreate();
        premium = factory(new MainActivity()).create(PremiumViewModel.class);
        // Readiness is polled for up to 20 seconds, settling the background on each pass; the test
        // fails after that.
        long end = System.currentTimeMillis() + 20_000;
        while (!Boolean.TRUE.equals(premium.getInitialized().getValue())) {
            if (System.currentTimeMillis() > end)
                fail("rate service not ready");
            settle();
        }
        settings = factory(new SettingsFragment()).create(SettingsViewModel.class);
        // Every test starts with querying on; tests that care turn it off themselves.
        settings.createQueryItem("queryRates", "query", 4).setEnabled(true);
        settle();
        converter = factory(new MainFragment()).create(CurrencyConverterViewModel.class);
    }

    private ManualRateViewModel manualRateViewModel() {
        // The dialog is never shown; injection alone fills its dependencies, whose create gives
        // the view model.
        InputManualRateDialogFragment dialog = InputManualRateDialogFragment.Companion.newInstance();
        app.supportFragmentInjector().inject(dialog);
        return dialog.getDependencies().create(ManualRateViewModel.class);
    }

    /** The factory the app's injector puts into a screen's viewModelFactory field. */
    private ViewModelProvider.Factory factory(Object screen) throws Exception {
        // Activities and support fragments go through separate injectors on the application.
        if (screen instanceof MainActivity)
            app.activityInjector().inject((MainActivity) screen);
        else
            app.supportFragmentInjector().inject((androidx.fragment.app.Fragment) screen);
        // The field is read from the screen's own class; getDeclaredField does not search
        // superclasses.
        Field field = screen.getClass().getDeclaredField("viewModelFactory");
        field.setAccessible(true);
        return (ViewModelProvider.Factory) field.get(screen);
    }

    private void serve(String rates) throws Exception {
        Files.write(ratesFile.toPath(), rates.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until no background task is left. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both must hold together: a finished task may have posted to the looper, and an idled
            // looper may have queued new tasks.
            if (pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle())
                return;
            if (System.currentTimeMillis() > end)
                fail("background work did not finish");
            Thread.sleep(1);
        }
    }
}
