/*
 * Supplies the StringArrayHolder that StoreModule.provideFavouriteCursStore builds from a
 * StringListStore and a Context. get() passes both providers to proxyProvideFavouriteCursStore,
 * which resolves them and calls provideFavouriteCursStore. That method turns a null from the
 * module into a NullPointerException with the message shown. No result is kept here;
 * DaggerAppComponent wraps this factory in DoubleCheck.provider, so the store is built once per
 * component.
 */
package app.di;

import android.content.Context;

import app.data.store.StringArrayHolder;
import app.data.store.StringListStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavouriteCursFactory implements Factory<StringArrayHolder> {
  private final StoreModule module;

  private final Provider<StringListStore> stringListStoreProvider;

  private final Provider<Context> contextProvider;

  public FavouriteCursFactory(StoreModule module, Provider<StringListStore> stringListStoreProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.stringListStoreProvider = stringListStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringArrayHolder get() {
    return proxyProvideFavouriteCursStore(module, stringListStoreProvider, contextProvider);
  }

  public static FavouriteCursFactory create(StoreModule module,
      Provider<StringListStore> stringListStoreProvider, Provider<Context> contextProvider) {
    return new FavouriteCursFactory(module, stringListStoreProvider, contextProvider);
  }

  public static StringArrayHolder proxyProvideFavouriteCursStore(StoreModule instance,
      Provider<StringListStore> stringListStoreProvider, Provider<Context> contextProvider) {
    // Both providers are resolved on each call, the StringListStore first and then the Context,
    // following Java's left-to-right argument order.
    return provideFavouriteCursStore(instance, stringListStoreProvider.get(), contextProvider.get());
  }

  public static StringArrayHolder provideFavouriteCursStore(StoreModule instance,
      StringListStore stringListStore, Context context) {
    return Preconditions.checkNotNull(instance.provideFavouriteCursStore(stringListStore, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
