/*
 * Supplies a SessionStore by passing the current Context from contextProvider to
 * StoreModule.provideSessionStore. provideSessionStore rejects a null result with a
 * NullPointerException. This factory keeps nothing between calls; caching comes from the
 * DoubleCheck wrapper that DaggerAppComponent puts around it.
 */
package app.di;

import android.content.Context;

import app.data.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<SessionStore> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  public SessionFactory(StoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStore get() {
    return proxyProvideSessionStore(module, contextProvider);
  }

  public static SessionFactory create(StoreModule module, Provider<Context> contextProvider) {
    return new SessionFactory(module, contextProvider);
  }

  public static SessionStore proxyProvideSessionStore(StoreModule instance,
      Provider<Context> contextProvider) {
    return provideSessionStore(instance, contextProvider.get());
  }

  public static SessionStore provideSessionStore(StoreModule instance, Context context) {
    // The message names the rule being enforced: this provider method is not marked nullable.
    return Preconditions.checkNotNull(instance.provideSessionStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
