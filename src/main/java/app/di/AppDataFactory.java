package app.di;

import android.content.Context;

import app.data.ExchangeRateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves contextProvider again and calls the module, which always constructs a new
 * ExchangeRateStore. Two get() calls therefore give two different stores.
 */
public final class AppDataFactory implements Factory<ExchangeRateStore> {
  private final DataModule2 module;

  private final Provider<Context> contextProvider;

  public AppDataFactory(DataModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExchangeRateStore get() {
    return proxyProvideDataStore(module, contextProvider);
  }

  public static AppDataFactory create(DataModule2 module, Provider<Context> contextProvider) {
    return new AppDataFactory(module, contextProvider);
  }

  public static ExchangeRateStore proxyProvideDataStore(DataModule2 instance,
      Provider<Context> contextProvider) {
    return provideDataStore(instance, contextProvider.get());
  }

  public static ExchangeRateStore provideDataStore(DataModule2 instance, Context context) {
    // The module result goes through h.b.f_2.a, together with a message saying a non-@Nullable
    // @Provides method cannot return null.
    return Preconditions.checkNotNull(instance.provideDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
