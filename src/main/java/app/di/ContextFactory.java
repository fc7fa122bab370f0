/*
 * Dagger factory handing out AppModule's application Context. Every get call reads it again
 * through proxyProvide and provideChecked, and checkNotNull throws a NullPointerException with the
 * given message should the module hold null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyProvide(AppModule instance) {
    return provideChecked(instance);
  }

  public static Context provideChecked(AppModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return proxyProvide(module);
  }
}
