package app.di;

import android.content.Context;

import javax.xml.transform.Transformer;

import app.data.store.StringListStore;

/**
 * Each get() resolves the context and then the transformer, and builds a new CurrencyListFileStore
 * from them.
 */
public final class DataHelperFactory implements h.b.c<StringListStore> {
  private final ServicesModule module;

  private final k.a.a<Context> contextProvider;

  private final k.a.a<Transformer> transformerProvider;

  public DataHelperFactory(ServicesModule module, k.a.a<Context> contextProvider,
      k.a.a<Transformer> transformerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.transformerProvider = transformerProvider;
  }

  public static DataHelperFactory create(ServicesModule module, k.a.a<Context> contextProvider,
      k.a.a<Transformer> transformerProvider) {
    return new DataHelperFactory(module, contextProvider, transformerProvider);
  }

  public static StringListStore proxyProvide(ServicesModule instance,
      k.a.a<Context> contextProvider, k.a.a<Transformer> transformerProvider) {
    return provideChecked(instance, contextProvider.get(), transformerProvider.get());
  }

  public static StringListStore provideChecked(ServicesModule instance, Context context,
      Transformer t) {
    return h.b.f_2.a(instance.provideDataHelper(context, t), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StringListStore get() {
    return proxyProvide(module, contextProvider, transformerProvider);
  }
}
