package app.di;

import app.core.service.RateService;
import app.analytics.EventLogger;
import app.currency.CurrencyRegistry;
import app.data.ExchangeRateStore;
import app.data.SessionStore;
import app.data.store.SettingsStore;
import app.data.store.StringArrayHolder;
import app.data.store.StringArrayStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a RateService from seven providers. Every get() resolves each provider again and calls
 * provideSyncController, producing a new RateService each time.
 */
public final class SyncControllerFactory implements Factory<RateService> {
  private final DataModule module;

  private final Provider<CurrencyRegistry> remoteSourceProvider;

  private final Provider<ExchangeRateStore> dataStoreProvider;

  /**
   * Despite the name, this provider supplies the SettingsStore argument.
   */
  private final Provider<SettingsStore> entryRepositoryProvider;

  private final Provider<StringArrayStore> exchangeRepositoryProvider;

  private final Provider<StringArrayHolder> exchangeRateSourceProvider;

  private final Provider<SessionStore> settingsSourceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SyncControllerFactory(
      DataModule module,
      Provider<CurrencyRegistry> remoteSourceProvider,
      Provider<ExchangeRateStore> dataStoreProvider,
      Provider<SettingsStore> entryRepositoryProvider,
      Provider<StringArrayStore> exchangeRepositoryProvider,
      Provider<StringArrayHolder> exchangeRateSourceProvider,
      Provider<SessionStore> settingsSourceProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.exchangeRepositoryProvider = exchangeRepositoryProvider;
    this.exchangeRateSourceProvider = exchangeRateSourceProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static SyncControllerFactory create(
      DataModule module,
      Provider<CurrencyRegistry> remoteSourceProvider,
      Provider<ExchangeRateStore> dataStoreProvider,
      Provider<SettingsStore> entryRepositoryProvider,
      Provider<StringArrayStore> exchangeRepositoryProvider,
      Provider<StringArrayHolder> exchangeRateSourceProvider,
      Provider<SessionStore> settingsSourceProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SyncControllerFactory(
        module,
        remoteSourceProvider,
        dataStoreProvider,
        entryRepositoryProvider,
        exchangeRepositoryProvider,
        exchangeRateSourceProvider,
        settingsSourceProvider,
        eventLoggerProvider);
  }

  /**
   * Calls get() on each provider in RateService constructor order, then builds the service from
   * the resolved values.
   */
  public static RateService proxyProvide(
      DataModule module,
      Provider<CurrencyRegistry> remoteSourceProvider,
      Provider<ExchangeRateStore> dataStoreProvider,
      Provider<SettingsStore> entryRepositoryProvider,
      Provider<StringArrayStore> exchangeRepositoryProvider,
      Provider<StringArrayHolder> exchangeRateSourceProvider,
      Provider<SessionStore> settingsSourceProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return provideChecked(
        module,
        remoteSourceProvider.get(),
        dataStoreProvider.get(),
        entryRepositoryProvider.get(),
        exchangeRepositoryProvider.get(),
        exchangeRateSourceProvider.get(),
        settingsSourceProvider.get(),
        eventLoggerProvider.get());
  }

  /**
   * Argument order must match provideSyncController. All seven types differ, so a swapped argument
   * fails to compile rather than wiring the wrong object.
   */
  public static RateService provideChecked(
      DataModule instance,
      CurrencyRegistry currencyProvider,
      ExchangeRateStore dataStore,
      SettingsStore store,
      StringArrayStore exchangeRepository,
      StringArrayHolder exchangeRateSource,
      SessionStore settingsSource,
      EventLogger eventLogger) {
    return Preconditions.checkNotNull(instance
        .provideSyncController(currencyProvider, dataStore, store, exchangeRepository,
            exchangeRateSource, settingsSource, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RateService get() {
    return proxyProvide(
        module,
        remoteSourceProvider,
        dataStoreProvider,
        entryRepositoryProvider,
        exchangeRepositoryProvider,
        exchangeRateSourceProvider,
        settingsSourceProvider,
        eventLoggerProvider);
  }
}
