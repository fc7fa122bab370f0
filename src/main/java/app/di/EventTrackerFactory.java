package app.di;

import app.core.service.EventTracker;
import app.analytics.EventLogger;

/**
 * Each get() resolves the logger, then builds a fresh EventTracker through AppModule's
 * package-private method.
 */
public final class EventTrackerFactory implements h.b.c<EventTracker> {
  private final AppModule module;

  private final k.a.a<EventLogger> eventLoggerProvider;

  public EventTrackerFactory(AppModule module, k.a.a<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static EventTrackerFactory create(AppModule module,
      k.a.a<EventLogger> eventLoggerProvider) {
    return new EventTrackerFactory(module, eventLoggerProvider);
  }

  public static EventTracker proxyProvide(AppModule instance,
      k.a.a<EventLogger> eventLoggerProvider) {
    return provideChecked(instance, eventLoggerProvider.get());
  }

  public static EventTracker provideChecked(AppModule instance, EventLogger eventLogger) {
    return h.b.f_2.a(instance.createEventTracker(eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventTracker get() {
    return proxyProvide(module, eventLoggerProvider);
  }
}
