/*
 * Dagger factory that returns the Application held by AppModule. Each get call goes through
 * proxyProvide and provideChecked to AppModule.getApplication. A null value makes checkNotNull
 * throw a NullPointerException carrying the message shown.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application proxyProvide(AppModule instance) {
    return provideChecked(instance);
  }

  public static Application provideChecked(AppModule instance) {
    return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application get() {
    return proxyProvide(module);
  }
}
