package app.di;

import app.data.store.StringArrayStore;
import app.data.store.StringListStore;

import android.content.Context;

/**
 * Each get() resolves both providers again. It then asks the module for a new
 * ScopedStringArrayStore, keyed by the disabledCursFile resource string.
 */
public final class DisabledCursFactory implements h.b.c<StringArrayStore> {
  private final DataModule2 module;

  private final k.a.a<StringListStore> stringListStoreProvider;

  private final k.a.a<Context> contextProvider;

  public DisabledCursFactory(DataModule2 module, k.a.a<StringListStore> stringListStoreProvider,
      k.a.a<Context> contextProvider) {
    this.module = module;
    this.stringListStoreProvider = stringListStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringArrayStore get() {
    return proxyProvideDisabledCursStore(module, stringListStoreProvider, contextProvider);
  }

  public static DisabledCursFactory create(DataModule2 module,
      k.a.a<StringListStore> stringListStoreProvider, k.a.a<Context> contextProvider) {
    return new DisabledCursFactory(module, stringListStoreProvider, contextProvider);
  }

  /**
   * Resolves each provider once per call, then hands the concrete values to
   * provideDisabledCursStore.
   */
  public static StringArrayStore proxyProvideDisabledCursStore(DataModule2 instance,
      k.a.a<StringListStore> stringListStoreProvider, k.a.a<Context> contextProvider) {
    return provideDisabledCursStore(instance, stringListStoreProvider.get(), contextProvider.get());
  }

  public static StringArrayStore provideDisabledCursStore(DataModule2 instance,
      StringListStore stringListStore, Context context) {
    return h.b.f_2.a(instance.provideDisabledCursStore(stringListStore, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
