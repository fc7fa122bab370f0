/*
 * Supplies an ExchangeRateStore by asking StoreModule.provideDataStore for one, using the Context
 * that contextProvider returns at the moment get() runs. create builds the factory; get() goes
 * through proxyProvideDataStore, which resolves the context and passes it to provideDataStore.
 * There, a null from the module becomes a NullPointerException carrying the message shown.
 */
package app.di;

import android.content.Context;

import app.data.ExchangeRateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDataFactory implements Factory<ExchangeRateStore> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  public AppDataFactory(StoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExchangeRateStore get() {
    return proxyProvideDataStore(module, contextProvider);
  }

  public static AppDataFactory create(StoreModule module, Provider<Context> contextProvider) {
    return new AppDataFactory(module, contextProvider);
  }

  public static ExchangeRateStore proxyProvideDataStore(StoreModule instance,
      Provider<Context> contextProvider) {
    return provideDataStore(instance, contextProvider.get());
  }

  public static ExchangeRateStore provideDataStore(StoreModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
