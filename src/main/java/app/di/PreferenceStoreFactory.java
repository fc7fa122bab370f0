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
public final class PreferenceStoreFactory implements Factory<CurrencyRegistry> {
  private final PreferenceStoreModule module;

  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(PreferenceStoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyRegistry get() {
    return proxyProvidePreferenceStore(module, contextProvider);
  }

  public static PreferenceStoreFactory create(PreferenceStoreModule module,
      Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(module, contextProvider);
  }

  public static CurrencyRegistry proxyProvidePreferenceStore(PreferenceStoreModule instance,
      Provider<Context> contextProvider) {
    return providePreferenceStore(instance, contextProvider.get());
  }

  public static CurrencyRegistry providePreferenceStore(PreferenceStoreModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providePreferenceStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
