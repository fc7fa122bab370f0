package app.di;

import android.content.Context;

import app.currency.CurrencyRegistry;

/**
 * Each get() resolves the context again and yields a new CurrencyRegistry. The module is never
 * null when built through AppComponentBuilder, because build() creates a default one.
 */
public final class PreferenceStoreFactory implements h.b.c<CurrencyRegistry> {
  private final PreferenceStoreModule module;

  private final k.a.a<Context> contextProvider;

  public PreferenceStoreFactory(PreferenceStoreModule module, k.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyRegistry get() {
    return proxyProvidePreferenceStore(module, contextProvider);
  }

  public static PreferenceStoreFactory create(PreferenceStoreModule module,
      k.a.a<Context> contextProvider) {
    return new PreferenceStoreFactory(module, contextProvider);
  }

  public static CurrencyRegistry proxyProvidePreferenceStore(PreferenceStoreModule instance,
      k.a.a<Context> contextProvider) {
    return providePreferenceStore(instance, contextProvider.get());
  }

  public static CurrencyRegistry providePreferenceStore(PreferenceStoreModule instance,
      Context context) {
    return h.b.f_2.a(instance.providePreferenceStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
