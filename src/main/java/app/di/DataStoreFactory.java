/*
 * Dagger factory supplying the SettingsStore that DataModule.provideStore makes from an
 * ExchangeRateStore provider. Each get call resolves the ExchangeRateStore and asks the module for
 * a new EntryStoreAdapter. As a side effect, each call also replaces DataModule's static store
 * reference. checkNotNull throws a NullPointerException with the message shown if the module
 * returns null.
 */
package app.di;

import app.data.ExchangeRateStore;
import app.data.store.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataStoreFactory implements Factory<SettingsStore> {
  private final DataModule module;

  private final Provider<ExchangeRateStore> dataStoreSourceProvider;

  public DataStoreFactory(DataModule module, Provider<ExchangeRateStore> dataStoreSourceProvider) {
    this.module = module;
    this.dataStoreSourceProvider = dataStoreSourceProvider;
  }

  public static DataStoreFactory create(DataModule module,
      Provider<ExchangeRateStore> dataStoreSourceProvider) {
    return new DataStoreFactory(module, dataStoreSourceProvider);
  }

  public static SettingsStore proxyProvide(DataModule instance,
      Provider<ExchangeRateStore> dataStoreSourceProvider) {
    return provideChecked(instance, dataStoreSourceProvider.get());
  }

  public static SettingsStore provideChecked(DataModule instance, ExchangeRateStore dataStore) {
    return Preconditions.checkNotNull(instance.provideStore(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsStore get() {
    return proxyProvide(module, dataStoreSourceProvider);
  }
}
