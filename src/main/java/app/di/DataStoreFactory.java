package app.di;

import app.data.ExchangeRateStore;
import app.data.store.SettingsStore;

/**
 * Each get() builds a new EntryStoreAdapter and overwrites DataModule.store. That new adapter's
 * auto-refresh starts at false.
 */
public final class DataStoreFactory implements h.b.c<SettingsStore> {
  private final DataModule module;

  private final k.a.a<ExchangeRateStore> dataStoreSourceProvider;

  public DataStoreFactory(DataModule module, k.a.a<ExchangeRateStore> dataStoreSourceProvider) {
    this.module = module;
    this.dataStoreSourceProvider = dataStoreSourceProvider;
  }

  public static DataStoreFactory create(DataModule module,
      k.a.a<ExchangeRateStore> dataStoreSourceProvider) {
    return new DataStoreFactory(module, dataStoreSourceProvider);
  }

  public static SettingsStore proxyProvide(DataModule instance,
      k.a.a<ExchangeRateStore> dataStoreSourceProvider) {
    return provideChecked(instance, dataStoreSourceProvider.get());
  }

  public static SettingsStore provideChecked(DataModule instance, ExchangeRateStore dataStore) {
    return h.b.f_2.a(instance.provideStore(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsStore get() {
    return proxyProvide(module, dataStoreSourceProvider);
  }
}
