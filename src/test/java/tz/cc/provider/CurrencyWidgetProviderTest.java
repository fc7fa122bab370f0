/*
 * Tests the home-screen currency widget with rates read from a temporary file, whose path is given
 * in the rates.file system property. Before each test, the widget is placed, the provider's
 * conversion is awaited, the stored settings fix two fraction digits with queried rates and no
 * manual rate, and the conversion is set to 5 USD in GBP. A widget notification then redraws the
 * RemoteViews, which the tests read back through the shadow manager. The rates file holds one code
 * and its rate against EUR per line.
 */
package tz.cc.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.data.store.SettingsStore.SettingKey;
import tz.cc.activity.R;
import tz.cc.data.model.CurrencyPair;

@RunWith(RobolectricTestRunner.class)
public class CurrencyWidgetProviderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File rates;
    private ShadowAppWidgetManager widgets;
    private int widgetId;
    private CurrencyWidgetProvider provider;

    /** Places the widget, waits for the rate service, then shows 5 USD in GBP (rates against EUR). */
    @Before
    public void placeWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        rates = folder.newFile("rates.txt");
        serveRates("USD 2\nGBP 1\n");
        System.setProperty("rates.file", rates.getPath());
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgetId = widgets.createWidget(CurrencyWidgetProvider.class, R.layout.widget_currency);
        // The provider instance the shadow created for this widget, whose conversion, store,
        // remoteSettings and rateSource fields the tests use directly.
        provider = (CurrencyWidgetProvider) widgets.getAppWidgetProviderFor(widgetId);
        // Waits for the conversion to be ready before any setting is written or any currency is
        // chosen.
        waitFor(() -> provider.conversion.isReady());
        setting(SettingKey.NumberFractions, "2");
        setting(SettingKey.QueryExchangeRate, "true");
        setting(SettingKey.ManualRate, "false");
        provider.conversion.setFrom("USD");
        provider.conversion.setTo("GBP");
        provider.conversion.setAmount(5);
        // The app's AppWidgetNotifier broadcasts the update to the placed widget.
        provider.store.notifyWidget();
        // Idling runs the queued broadcast and the provider's redraw before the tests read the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateDrawsCodesValuesAndRate() {
        assertEquals("USD", text(R.id.tvWidgetFrom));
        assertEquals("5.00", text(R.id.tvWidgetValueFrom));
        assertEquals("GBP", text(R.id.tvWidgetTo));
        assertEquals("2.50", text(R.id.tvWidgetValueTo));
        // Worked example: against EUR, USD is 2 and GBP is 1, so 1 USD = 1 / 2 = 0.5 GBP, shown
        // with four digits, and 5 USD gives 2.50 with two fraction digits.
        assertEquals("1 USD = 0.5000 GBP ", text(R.id.tvWidgetExchangeRate));
    }

    @Test
    public void buttonSwapsAndStoresCurrencies() {
        // Clicks the swap button in the drawn widget and idles so the provider can act on the
        // click.
        widgets.getViewFor(widgetId).findViewById(R.id.widgetBtnSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GBP", provider.conversion.getFrom());
        assertEquals("USD", provider.conversion.getTo());
        // The swapped codes are also written to the session map, each as the to-code of its pair.
        assertEquals("GBP", provider.remoteSettings.getSessionMap().get(SettingKey.From.getKey()).getToCode());
        assertEquals("USD", provider.remoteSettings.getSessionMap().get(SettingKey.To.getKey()).getToCode());
    }

    @Test
    public void ratesFromTheRateSourceRedrawIt() throws Exception {
        serveRates("USD 2\nGBP 0.5\n");
        // query rereads the file; with GBP now at 0.5, 1 USD = 0.5 / 2 = 0.25 GBP, and 5 USD gives
        // 1.25.
        provider.rateSource.query();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.25", text(R.id.tvWidgetValueTo));
        assertEquals("1 USD = 0.2500 GBP ", text(R.id.tvWidgetExchangeRate));
    }

    private void serveRates(String lines) throws Exception {
        Files.write(rates.toPath(), lines.getBytes(StandardCharsets.UTF_8));
    }

    private void setting(SettingKey key, String value) {
        provider.remoteSettings.getSessionMap().put(key.getKey(), new CurrencyPair(key.getKey(), value));
    }

    private String text(int id) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms, idling the main looper between checks, until the condition holds or
        // 20 seconds pass; the final assertion fails the test on a timeout.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
