/*
 * A Dagger factory that adapts CurrencyRegistryModule to a Provider. get() goes through the static
 * proxy, which pulls a Context from its provider and calls the module. The static methods also let
 * a registry be provided without a factory instance.
 */
package app.di;

import android.content.Context;

import app.currency.CurrencyRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves the context again and yields a new CurrencyRegistry. The module is never
 * null when built through AppComponentBuilder, because build() creates a default one.
 */
public final class CurrencyRegistryFactory implements Factory<CurrencyRegistry> {
  private final CurrencyRegistryModule module;

  private final Provider<Context> contextProvider;

  public CurrencyRegistryFactory(CurrencyRegistryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyRegistry get() {
    return proxyProvideCurrencyRegistry(module, contextProvider);
  }

  public static CurrencyRegistryFactory create(CurrencyRegistryModule module,
      Provider<Context> contextProvider) {
    return new CurrencyRegistryFactory(module, contextProvider);
  }

  public static CurrencyRegistry proxyProvideCurrencyRegistry(CurrencyRegistryModule instance,
      Provider<Context> contextProvider) {
    return provideCurrencyRegistry(instance, contextProvider.get());
  }

  public static CurrencyRegistry provideCurrencyRegistry(CurrencyRegistryModule instance,
      Context context) {
    // A null from the module throws NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideCurrencyRegistry(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
