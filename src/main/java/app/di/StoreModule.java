/*
 * Provider methods for the app's persistent stores. The rate store takes only a context, while the
 * two currency-list stores and the session store look up their file names in string resources at
 * call time. Changing one of those resource strings points its store at a different file.
 */
package app.di;

import android.content.Context;

import app.data.ExchangeRateStore;
import app.data.KeyedStringArrayStore;
import app.data.ScopedStringArrayStore;
import app.data.SessionStore;
import app.data.store.StringArrayHolder;
import app.data.store.StringArrayStore;
import app.data.store.StringListStore;

import tz.cc.activity.R;

/**
 * Builds stores whose file names come from string resources. Both curs stores wrap whatever
 * StringListStore they are given.
 */
public class StoreModule {
    public ExchangeRateStore provideDataStore(Context provideContext) {
        return  new ExchangeRateStore(provideContext);
    }

    /**
     * Favourite and disabled stores differ only in wrapper class and resource key, and both wrap
     * the same StringListStore instance.
     */
    public StringArrayHolder provideFavouriteCursStore(StringListStore dataStore, Context provideContext) {
        // The resource lookup runs on each call, so the name follows the current resources.
        String favouriteCurrency = provideContext.getResources().getString(R.string.favouriteCursFile);
        return new KeyedStringArrayStore(dataStore, favouriteCurrency);
    }

    public StringArrayStore provideDisabledCursStore(StringListStore dataStore, Context provideContext) {
        String disabledCurrency = provideContext.getResources().getString(R.string.disabledCursFile);
        return new ScopedStringArrayStore(dataStore, disabledCurrency);
    }

    public SessionStore provideSessionStore(Context provideContext) {
        // SessionStore gets both the context and the resource-named file, unlike the two wrappers,
        // which take the shared StringListStore.
        String session = provideContext.getResources().getString(R.string.sessionFile);
        return new SessionStore(provideContext, session);
    }
}
