package app.di;

import android.content.Context;

import app.billing.BillingApi;

/**
 * Provides a BillingApi; each get() builds a new BillingManager from the resolved context.
 */
public final class AnalyticsLoggerFactory implements h.b.c<BillingApi> {
  private final ServicesModule module;

  private final k.a.a<Context> contextProvider;

  public AnalyticsLoggerFactory(ServicesModule module, k.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AnalyticsLoggerFactory create(ServicesModule module,
      k.a.a<Context> contextProvider) {
    return new AnalyticsLoggerFactory(module, contextProvider);
  }

  public static BillingApi proxyProvide(ServicesModule instance,
      k.a.a<Context> contextProvider) {
    return provideChecked(instance, contextProvider.get());
  }

  public static BillingApi provideChecked(ServicesModule instance, Context context) {
    return h.b.f_2.a(instance.provideAnalyticsLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingApi get() {
    return proxyProvide(module, contextProvider);
  }
}
