package app.di;

import app.core.service.RateService;
import app.analytics.EventLogger;
import app.currency.CurrencyRegistry;
import app.data.ExchangeRateStore;
import app.data.SessionStore;
import app.data.store.SettingsStore;
import app.data.store.StringArrayHolder;
import app.data.store.StringArrayStore;

/**
 * Builds a RateService from seven providers. Every get() resolves each provider again and calls
 * provideSyncController, producing a new RateService each time.
 */
public final class SyncControllerFactory implements h.b.c<RateService> {
  private final DataModule module;

  private final k.a.a<CurrencyRegistry> remoteSourceProvider;

  private final k.a.a<ExchangeRateStore> dataStoreProvider;

  /**
   * Despite the name, this provider supplies the SettingsStore argument.
   */
  private final k.a.a<SettingsStore> entryRepositoryProvider;

  private final k.a.a<StringArrayStore> exchangeRepositoryProvider;

  private final k.a.a<StringArrayHolder> exchangeRateSourceProvider;

  private final k.a.a<SessionStore> settingsSourceProvider;

  private final k.a.a<EventLogger> eventLoggerProvider;

  public SyncControllerFactory(
      DataModule module,
      k.a.a<CurrencyRegistry> remoteSourceProvider,
      k.a.a<ExchangeRateStore> dataStoreProvider,
      k.a.a<SettingsStore> entryRepositoryProvider,
      k.a.a<StringArrayStore> exchangeRepositoryProvider,
      k.a.a<StringArrayHolder> exchangeRateSourceProvider,
      k.a.a<SessionStore> settingsSourceProvider,
      k.a.a<EventLogger> eventLoggerProvider) {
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
      k.a.a<CurrencyRegistry> remoteSourceProvider,
      k.a.a<ExchangeRateStore> dataStoreProvider,
      k.a.a<SettingsStore> entryRepositoryProvider,
      k.a.a<StringArrayStore> exchangeRepositoryProvider,
      k.a.a<StringArrayHolder> exchangeRateSourceProvider,
      k.a.a<SessionStore> settingsSourceProvider,
      k.a.a<EventLogger> eventLoggerProvider) {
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
      k.a.a<CurrencyRegistry> remoteSourceProvider,
      k.a.a<ExchangeRateStore> dataStoreProvider,
      k.a.a<SettingsStore> entryRepositoryProvider,
      k.a.a<StringArrayStore> exchangeRepositoryProvider,
      k.a.a<StringArrayHolder> exchangeRateSourceProvider,
      k.a.a<SessionStore> settingsSourceProvider,
      k.a.a<EventLogger> eventLoggerProvider) {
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
    return h.b.f_2.a(instance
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
