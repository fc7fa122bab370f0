/*
 * Dagger factory that supplies a BillingApi by calling ServicesModule.provideAnalyticsLogger with
 * a Context taken from the provider. get runs through proxyProvide and provideChecked, so each
 * call resolves the context again and asks the module for a new object. A null result makes
 * checkNotNull throw a NullPointerException with the given message.
 */
package app.di;

import android.content.Context;

import app.billing.BillingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsLoggerFactory implements Factory<BillingApi> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsLoggerFactory(ServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AnalyticsLoggerFactory create(ServicesModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsLoggerFactory(module, contextProvider);
  }

  public static BillingApi proxyProvide(ServicesModule instance,
      Provider<Context> contextProvider) {
    return provideChecked(instance, contextProvider.get());
  }

  public static BillingApi provideChecked(ServicesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAnalyticsLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingApi get() {
    return proxyProvide(module, contextProvider);
  }
}
