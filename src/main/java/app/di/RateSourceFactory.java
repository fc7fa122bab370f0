/*
 * A Dagger factory for RateSource. get() passes the module and the logger provider to
 * proxyProvide, which resolves the logger and hands it to provideChecked for the null check.
 */
package app.di;

import app.core.service.RateSource;
import app.analytics.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves the logger, then builds a fresh RateSource through AppModule's
 * package-private method.
 */
public final class RateSourceFactory implements Factory<RateSource> {
  private final AppModule module;

  private final Provider<EventLogger> eventLoggerProvider;

  public RateSourceFactory(AppModule module, Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static RateSourceFactory create(AppModule module,
      Provider<EventLogger> eventLoggerProvider) {
    return new RateSourceFactory(module, eventLoggerProvider);
  }

  public static RateSource proxyProvide(AppModule instance,
      Provider<EventLogger> eventLoggerProvider) {
    // The logger provider is resolved before createRateSource runs, once per call.
    return provideChecked(instance, eventLoggerProvider.get());
  }

  public static RateSource provideChecked(AppModule instance, EventLogger eventLogger) {
    // createRateSource is package-private in AppModule, so this factory must stay in app.di to
    // call it.
    return Preconditions.checkNotNull(instance.createRateSource(eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RateSource get() {
    return proxyProvide(module, eventLoggerProvider);
  }
}
