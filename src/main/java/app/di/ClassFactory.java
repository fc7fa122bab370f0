/*
 * Dagger factory for the widget Class stored in AppModule. get reads it through getWidgetClass on
 * every call, and checkNotNull throws a NullPointerException if the module was built with a null
 * class.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassFactory implements Factory<Class> {
  private final AppModule module;

  public ClassFactory(AppModule module) {
    this.module = module;
  }

  public static ClassFactory create(AppModule module) {
    return new ClassFactory(module);
  }

  public static Class proxyProvide(AppModule instance) {
    return provideChecked(instance);
  }

  public static Class provideChecked(AppModule instance) {
    return Preconditions.checkNotNull(instance.getWidgetClass(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Class get() {
    return proxyProvide(module);
  }
}
