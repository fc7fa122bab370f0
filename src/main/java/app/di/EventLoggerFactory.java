/*
 * Dagger factory supplying the EventLogger made by DataModule.provideEventLogger, a
 * FirebaseEventLogger wrapping the resolved Context. On every get call it resolves the context and
 * asks the module for a new logger. checkNotNull throws a NullPointerException with the message
 * shown if the module returns null.
 */
package app.di;

import android.content.Context;

import app.analytics.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventLoggerFactory implements Factory<EventLogger> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public EventLoggerFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static EventLoggerFactory create(DataModule module, Provider<Context> contextProvider) {
    return new EventLoggerFactory(module, contextProvider);
  }

  public static EventLogger proxyProvide(DataModule instance, Provider<Context> contextProvider) {
    return provideChecked(instance, contextProvider.get());
  }

  public static EventLogger provideChecked(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideEventLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventLogger get() {
    return proxyProvide(module, contextProvider);
  }
}
