package app.di;

import android.content.Context;

import app.data.ExchangeRateStore;

/**
 * Each get() resolves contextProvider again and calls the module, which always constructs a new
 * ExchangeRateStore. Two get() calls therefore give two different stores.
 */
public final class AppDataFactory implements h.b.c<ExchangeRateStore> {
  private final DataModule2 module;

  private final k.a.a<Context> contextProvider;

  public AppDataFactory(DataModule2 module, k.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExchangeRateStore get() {
    return proxyProvideDataStore(module, contextProvider);
  }

  public static AppDataFactory create(DataModule2 module, k.a.a<Context> contextProvider) {
    return new AppDataFactory(module, contextProvider);
  }

  public static ExchangeRateStore proxyProvideDataStore(DataModule2 instance,
      k.a.a<Context> contextProvider) {
    return provideDataStore(instance, contextProvider.get());
  }

  public static ExchangeRateStore provideDataStore(DataModule2 instance, Context context) {
    // The module result goes through h.b.f_2.a, together with a message saying a non-@Nullable
    // @Provides method cannot return null.
    return h.b.f_2.a(instance.provideDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
