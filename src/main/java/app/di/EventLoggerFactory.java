package app.di;

import android.content.Context;

import app.analytics.EventLogger;

/**
 * Each get() resolves the context, then builds a new FirebaseEventLogger through DataModule.
 */
public final class EventLoggerFactory implements h.b.c<EventLogger> {
  private final DataModule module;

  private final k.a.a<Context> contextProvider;

  public EventLoggerFactory(DataModule module, k.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static EventLoggerFactory create(DataModule module, k.a.a<Context> contextProvider) {
    return new EventLoggerFactory(module, contextProvider);
  }

  public static EventLogger proxyProvide(DataModule instance, k.a.a<Context> contextProvider) {
    return provideChecked(instance, contextProvider.get());
  }

  public static EventLogger provideChecked(DataModule instance, Context context) {
    return h.b.f_2.a(instance.provideEventLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventLogger get() {
    return proxyProvide(module, contextProvider);
  }
}
