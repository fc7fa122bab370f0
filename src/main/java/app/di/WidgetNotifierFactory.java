/*
 * Dagger factory producing the WidgetNotifier from DataModule.provideWidgetNotifier, which wraps
 * the resolved Context and widget Class in a new AppWidgetNotifier. Each get call resolves the
 * context first, then the class, and asks the module for a new notifier. checkNotNull throws a
 * NullPointerException with the given message if the module returns null.
 */
package app.di;

import android.content.Context;

import app.analytics.WidgetNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WidgetNotifierFactory implements Factory<WidgetNotifier> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * The raw Class names the widget provider that AppWidgetNotifier looks up ids for and targets
   * with its update broadcast.
   */
  private final Provider<Class> widgetClassProvider;

  public WidgetNotifierFactory(DataModule module, Provider<Context> contextProvider, Provider<Class> widgetClassProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.widgetClassProvider = widgetClassProvider;
  }

  public static WidgetNotifierFactory create(DataModule module, Provider<Context> contextProvider,
      Provider<Class> widgetClassProvider) {
    return new WidgetNotifierFactory(module, contextProvider, widgetClassProvider);
  }

  public static WidgetNotifier proxyProvide(DataModule instance, Provider<Context> contextProvider,
      Provider<Class> widgetClassProvider) {
    return provideChecked(instance, contextProvider.get(), widgetClassProvider.get());
  }

  public static WidgetNotifier provideChecked(DataModule instance, Context context, Class cls) {
    return Preconditions.checkNotNull(instance.provideWidgetNotifier(context, cls), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WidgetNotifier get() {
    return proxyProvide(module, contextProvider, widgetClassProvider);
  }
}
