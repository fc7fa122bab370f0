package app.di;

import app.core.service.EventTracker;
import app.analytics.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves the logger, then builds a fresh EventTracker through AppModule's
 * package-private method.
 */
public final class EventTrackerFactory implements Factory<EventTracker> {
  private final AppModule module;

  private final Provider<EventLogger> eventLoggerProvider;

  public EventTrackerFactory(AppModule module, Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static EventTrackerFactory create(AppModule module,
      Provider<EventLogger> eventLoggerProvider) {
    return new EventTrackerFactory(module, eventLoggerProvider);
  }

  public static EventTracker proxyProvide(AppModule instance,
      Provider<EventLogger> eventLoggerProvider) {
    return provideChecked(instance, eventLoggerProvider.get());
  }

  public static EventTracker provideChecked(AppModule instance, EventLogger eventLogger) {
    return Preconditions.checkNotNull(instance.createEventTracker(eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventTracker get() {
    return proxyProvide(module, eventLoggerProvider);
  }
}
