/*
 * Checks the application's injection graph. The activity, fragment and receiver injectors exist,
 * and the screens and widget provider get the same singleton service, store, rate source and
 * logger. View model factories are new per injection, and they can build their view models once
 * the rate service has run work. Fields are compared by reflection, since their names differ
 * between the widget and the factories.
 */
package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.AppWidgetNotifier;
import app.core.service.RateSource;
import app.core.service.RateService;
import app.currency.ui.AboutViewModel;
import app.currency.ui.CurrencyConverterViewModel;
import app.currency.ui.SettingsViewModel;
import dagger.android.AndroidInjection;
import tz.cc.activity.CustomApplication;
import tz.cc.fragments.AboutFragment;
import tz.cc.fragments.MainFragment;
import tz.cc.fragments.SettingsFragment;
import tz.cc.provider.CurrencyWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void applicationInjectsScreensAndWidgetFromOneComponent() throws Exception {
        // The application under test is the real CustomApplication, whose three injectors must all
        // be present.
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.activityInjector());
        assertNotNull(app.supportFragmentInjector());
        assertNotNull(app.broadcastReceiverInjector());

        MainFragment main = new MainFragment();
        SettingsFragment settings = new SettingsFragment();
        AboutFragment about = new AboutFragment();
        app.supportFragmentInjector().inject(main);
        app.supportFragmentInjector().inject(settings);
        app.supportFragmentInjector().inject(about);
        CurrencyWidgetProvider widget = new CurrencyWidgetProvider();
        // The widget provider is a broadcast receiver, so it goes through AndroidInjection rather
        // than the fragment injector.
        AndroidInjection.inject(widget, app);

        ViewModelProvider.Factory mainFactory = get(main, "viewModelFactory");
        ViewModelProvider.Factory settingsFactory = get(settings, "viewModelFactory");
        ViewModelProvider.Factory aboutFactory = get(about, "viewModelFactory");

        // Singletons: one rate service, settings store, rate source and logger for all.
        RateService service = get(widget, "conversion");
        assertSame(service, get(mainFactory, "service"));
        assertSame(service, get(settingsFactory, "service"));
        Object store = get(widget, "remoteSettings");
        assertSame(store, get(mainFactory, "repository"));
        assertSame(store, get(settingsFactory, "repository"));
        assertSame(store, get(aboutFactory, "repository"));
        RateSource rateSource = get(widget, "rateSource");
        assertSame(rateSource, get(settingsFactory, "helper"));
        Object logger = get(widget, "analytics");
        assertSame(logger, get(mainFactory, "preferences"));
        assertSame(logger, get(aboutFactory, "preferences"));
        assertSame(app, get(mainFactory, "application"));
        assertSame(app, get(aboutFactory, "application"));
        assertTrue(get(mainFactory, "dateFormat") instanceof SimpleDateFormat);
        assertTrue(get(widget, "store") instanceof AppWidgetNotifier);
        // Factories are made per injection.
        MainFragment again = new MainFragment();
        app.supportFragmentInjector().inject(again);
        // Each injection builds its own factory, even though what the factories hold is shared.
        assertNotSame(mainFactory, get(again, "viewModelFactory"));

        // The service becomes ready and runs work; the factories build their view models.
        boolean[] ran = {false};
        // The loop idles the main looper every 10 ms for up to 20 seconds until the task has run.
        service.execute(() -> ran[0] = true);
        for (long end = System.currentTimeMillis() + 20000; !ran[0] && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ran[0]);
        // Creating view models is checked only after the service has run work.
        assertNotNull(mainFactory.create(CurrencyConverterViewModel.class));
        assertNotNull(settingsFactory.create(SettingsViewModel.class));
        assertNotNull(aboutFactory.create(AboutViewModel.class));
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
