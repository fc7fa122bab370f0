/*
 * Supplies the StringArrayStore that StoreModule.provideDisabledCursStore builds from a
 * StringListStore and a Context. get() hands its two providers to proxyProvideDisabledCursStore,
 * which resolves both and passes the values to provideDisabledCursStore. There, a null from the
 * module becomes a NullPointerException. Nothing is cached here, so each get() asks the module
 * again; DaggerAppComponent wraps this factory in DoubleCheck.provider to keep one instance.
 */
package app.di;

import app.data.store.StringArrayStore;
import app.data.store.StringListStore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DisabledCursFactory implements Factory<StringArrayStore> {
  private final StoreModule module;

  private final Provider<StringListStore> stringListStoreProvider;

  private final Provider<Context> contextProvider;

  public DisabledCursFactory(StoreModule module, Provider<StringListStore> stringListStoreProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.stringListStoreProvider = stringListStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringArrayStore get() {
    return proxyProvideDisabledCursStore(module, stringListStoreProvider, contextProvider);
  }

  public static DisabledCursFactory create(StoreModule module,
      Provider<StringListStore> stringListStoreProvider, Provider<Context> contextProvider) {
    return new DisabledCursFactory(module, stringListStoreProvider, contextProvider);
  }

  public static StringArrayStore proxyProvideDisabledCursStore(StoreModule instance,
      Provider<StringListStore> stringListStoreProvider, Provider<Context> contextProvider) {
    // Java evaluates arguments left to right, so the StringListStore provider is resolved before
    // the Context provider; both are resolved again on every call.
    return provideDisabledCursStore(instance, stringListStoreProvider.get(), contextProvider.get());
  }

  public static StringArrayStore provideDisabledCursStore(StoreModule instance,
      StringListStore stringListStore, Context context) {
    return Preconditions.checkNotNull(instance.provideDisabledCursStore(stringListStore, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
