package app.di;

import android.content.Context;

import app.data.store.StringArrayHolder;
import app.data.store.StringListStore;

/**
 * Each get() resolves both providers again. It then asks the module for a new
 * KeyedStringArrayStore, keyed by the favouriteCursFile resource string.
 */
public final class FavouriteCursFactory implements h.b.c<StringArrayHolder> {
  private final DataModule2 module;

  private final k.a.a<StringListStore> stringListStoreProvider;

  private final k.a.a<Context> contextProvider;

  public FavouriteCursFactory(DataModule2 module, k.a.a<StringListStore> stringListStoreProvider,
      k.a.a<Context> contextProvider) {
    this.module = module;
    this.stringListStoreProvider = stringListStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringArrayHolder get() {
    return proxyProvideFavouriteCursStore(module, stringListStoreProvider, contextProvider);
  }

  public static FavouriteCursFactory create(DataModule2 module,
      k.a.a<StringListStore> stringListStoreProvider, k.a.a<Context> contextProvider) {
    return new FavouriteCursFactory(module, stringListStoreProvider, contextProvider);
  }

  /**
   * Resolves each provider once per call, then hands the concrete values to
   * provideFavouriteCursStore.
   */
  public static StringArrayHolder proxyProvideFavouriteCursStore(DataModule2 instance,
      k.a.a<StringListStore> stringListStoreProvider, k.a.a<Context> contextProvider) {
    return provideFavouriteCursStore(instance, stringListStoreProvider.get(), contextProvider.get());
  }

  public static StringArrayHolder provideFavouriteCursStore(DataModule2 instance,
      StringListStore stringListStore, Context context) {
    return h.b.f_2.a(instance.provideFavouriteCursStore(stringListStore, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
