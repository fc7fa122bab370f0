package app.di;

import android.content.Context;

import app.analytics.WidgetNotifier;

/**
 * Each get() creates a new AppWidgetNotifier. Its synchronization therefore only orders calls made
 * on the same instance, not calls across instances.
 */
public final class WidgetNotifierFactory implements h.b.c<WidgetNotifier> {
  private final DataModule module;

  private final k.a.a<Context> contextProvider;

  private final k.a.a<Class> widgetClassProvider;

  public WidgetNotifierFactory(DataModule module, k.a.a<Context> contextProvider, k.a.a<Class> widgetClassProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.widgetClassProvider = widgetClassProvider;
  }

  public static WidgetNotifierFactory create(DataModule module, k.a.a<Context> contextProvider,
      k.a.a<Class> widgetClassProvider) {
    return new WidgetNotifierFactory(module, contextProvider, widgetClassProvider);
  }

  public static WidgetNotifier proxyProvide(DataModule instance, k.a.a<Context> contextProvider,
      k.a.a<Class> widgetClassProvider) {
    return provideChecked(instance, contextProvider.get(), widgetClassProvider.get());
  }

  public static WidgetNotifier provideChecked(DataModule instance, Context context, Class cls) {
    return h.b.f_2.a(instance.provideWidgetNotifier(context, cls), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WidgetNotifier get() {
    return proxyProvide(module, contextProvider, widgetClassProvider);
  }
}
