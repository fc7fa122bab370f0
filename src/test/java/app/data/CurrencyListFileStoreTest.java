/*
 * Checks the favourite and disabled currency lists that StoreModule wraps around a
 * StringListStore. One test is a round trip through fresh stores built from the real data helper.
 * The other has two lists share one stub store from two threads, where each read must keep the key
 * it selected.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import app.data.store.StringArrayHolder;
import app.data.store.StringListStore;
import app.di.AppModule;
import app.di.StoreModule;
import app.di.ServicesModule;
import tz.cc.activity.R;
import tz.cc.provider.CurrencyWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class CurrencyListFileStoreTest {

    @Test
    public void writtenListReadsBackInNewStore() {
        Application app = RuntimeEnvironment.getApplication();
        // The modules are constructed directly, without the injection graph, and each store gets a
        // new data helper.
        AppModule appModule = new AppModule(app, CurrencyWidgetProvider.class);
        ServicesModule services = new ServicesModule();
        StoreModule data = new StoreModule();

        // Written with USD twice, to show how duplicates are handled on reading.
        data.provideFavouriteCursStore(services.provideDataHelper(app, appModule.createTransformer()), app)
                .setValues(new String[]{"USD", "GBP", "USD"});

        // new stores, so nothing comes from a cache; duplicates are dropped on reading
        assertArrayEquals(new String[]{"USD", "GBP"},
                data.provideFavouriteCursStore(services.provideDataHelper(app, appModule.createTransformer()), app).getValues());
        // The disabled list was never written, so it reads as an empty array, not null.
        assertEquals(0,
                data.provideDisabledCursStore(services.provideDataHelper(app, appModule.createTransformer()), app).getValues().length);
    }

    /** The two lists over one store, read and written from two threads, each keep to their own key. */
    @Test
    public void listsSharingOneStoreKeepTheirKeysAcrossThreads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch reading = new CountDownLatch(1);
        // The stub remembers the last key set and returns it as the only value after a pause, so a
        // key change during a read shows up in the result.
        StringListStore shared = new StringListStore() {
            private volatile String key;

            @Override
            public void setFileName(String key) {
                this.key = key;
            }

            @Override
            public void setValues(String[] values) {
            }

            @Override
            public String[] getValues() {
                // Tells the main thread that the favourites read is under way.
                reading.countDown();
                try {
                    Thread.sleep(200); // time for the other list to select its key
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return new String[]{key};
            }
        };
        StoreModule data = new StoreModule();
        StringArrayHolder favourites = data.provideFavouriteCursStore(shared, app);
        FutureTask<String[]> read = new FutureTask<>(favourites::getValues);
        new Thread(read).start();
        reading.await();
        // Writing the disabled list in the meantime goes through the same shared store the
        // favourites read is using.
        data.provideDisabledCursStore(shared, app).setValues(new String[0]);
        // Passes only if that write did not change the key before the favourites read returned the
        // favourites key.
        assertArrayEquals(new String[]{app.getString(R.string.favouriteCursFile)}, read.get());
    }
}
