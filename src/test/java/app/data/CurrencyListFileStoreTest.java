package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppModule;
import app.di.DataModule2;
import app.di.ServicesModule;
import tz.cc.provider.CurrencyWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class CurrencyListFileStoreTest {

    @Test
    public void writtenListReadsBackInNewStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppModule appModule = new AppModule(app, CurrencyWidgetProvider.class);
        ServicesModule services = new ServicesModule();
        DataModule2 data = new DataModule2();

        data.provideFavouriteCursStore(services.provideDataHelper(app, appModule.createTransformer()), app)
                .setValues(new String[]{"USD", "GBP", "USD"});

        // new stores, so nothing comes from a cache; duplicates are dropped on reading
        assertArrayEquals(new String[]{"USD", "GBP"},
                data.provideFavouriteCursStore(services.provideDataHelper(app, appModule.createTransformer()), app).getValues());
        assertEquals(0,
                data.provideDisabledCursStore(services.provideDataHelper(app, appModule.createTransformer()), app).getValues().length);
    }
}
