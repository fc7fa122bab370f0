/*
 * Dagger factory that builds the RateService from DataModule.provideSyncController and its seven
 * dependencies, each reached through its own Provider. get passes the stored providers to
 * proxyProvide, which resolves all seven before calling provideChecked. So every get call resolves
 * each dependency again and yields a new RateService. The dependency order is the same in the
 * constructor, create, proxyProvide and provideChecked, and it matches the module method's
 * parameter order.
 */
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

public final class SyncControllerFactory implements Factory<RateService> {
  private final DataModule module;

  private final Provider<CurrencyRegistry> currencyRegistryProvider;

  private final Provider<ExchangeRateStore> dataStoreProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<StringArrayStore> disabledCurrenciesProvider;

  private final Provider<StringArrayHolder> favouriteCurrenciesProvider;

  private final Provider<SessionStore> legacySessionProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Only stores the providers; none of them is called until a RateService is requested.
   */
  public SyncControllerFactory(
      DataModule module,
      Provider<CurrencyRegistry> currencyRegistryProvider,
      Provider<ExchangeRateStore> dataStoreProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<StringArrayStore> disabledCurrenciesProvider,
      Provider<StringArrayHolder> favouriteCurrenciesProvider,
      Provider<SessionStore> legacySessionProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.currencyRegistryProvider = currencyRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.disabledCurrenciesProvider = disabledCurrenciesProvider;
    this.favouriteCurrenciesProvider = favouriteCurrenciesProvider;
    this.legacySessionProvider = legacySessionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Only forwards to the constructor. Every provider parameter has a distinct type argument, so
   * passing them out of order fails to compile rather than wiring the wrong dependency.
   */
  public static SyncControllerFactory create(
      DataModule module,
      Provider<CurrencyRegistry> currencyRegistryProvider,
      Provider<ExchangeRateStore> dataStoreProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<StringArrayStore> disabledCurrenciesProvider,
      Provider<StringArrayHolder> favouriteCurrenciesProvider,
      Provider<SessionStore> legacySessionProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SyncControllerFactory(
        module,
        currencyRegistryProvider,
        dataStoreProvider,
        settingsStoreProvider,
        disabledCurrenciesProvider,
        favouriteCurrenciesProvider,
        legacySessionProvider,
        eventLoggerProvider);
  }

  public static RateService proxyProvide(
      DataModule module,
      Provider<CurrencyRegistry> currencyRegistryProvider,
      Provider<ExchangeRateStore> dataStoreProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<StringArrayStore> disabledCurrenciesProvider,
      Provider<StringArrayHolder> favouriteCurrenciesProvider,
      Provider<SessionStore> legacySessionProvider,
      Provider<EventLogger> eventLoggerProvider) {
    // Resolves the dependencies in argument order, registry first and event logger last. A
    // provider that throws stops the build before the module method runs.
    return provideChecked(
        module,
        currencyRegistryProvider.get(),
        dataStoreProvider.get(),
        settingsStoreProvider.get(),
        disabledCurrenciesProvider.get(),
        favouriteCurrenciesProvider.get(),
        legacySessionProvider.get(),
        eventLoggerProvider.get());
  }

  /**
   * Calls the module with already resolved values and turns a null RateService into a
   * NullPointerException carrying the message shown. Use this entry point when the dependencies
   * are already in hand rather than behind providers.
   */
  public static RateService provideChecked(
      DataModule instance,
      CurrencyRegistry currencyRegistry,
      ExchangeRateStore dataStore,
      SettingsStore store,
      StringArrayStore disabledCurrencies,
      StringArrayHolder favouriteCurrencies,
      SessionStore legacySession,
      EventLogger eventLogger) {
    return Preconditions.checkNotNull(instance
        .provideSyncController(currencyRegistry, dataStore, store, disabledCurrencies,
            favouriteCurrencies, legacySession, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RateService get() {
    // Delegates with the providers kept at construction, so a repeated get resolves everything
    // again instead of reusing an earlier instance.
    return proxyProvide(
        module,
        currencyRegistryProvider,
        dataStoreProvider,
        settingsStoreProvider,
        disabledCurrenciesProvider,
        favouriteCurrenciesProvider,
        legacySessionProvider,
        eventLoggerProvider);
  }
}
