/*
 * Dagger factory producing the StringListStore that ServicesModule.provideDataHelper builds from a
 * Context and an XML Transformer. On every get call it resolves both providers, context first and
 * then transformer, and passes them through provideChecked, so each call yields a new
 * CurrencyListFileStore. A null result from the module makes checkNotNull throw a
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import javax.xml.transform.Transformer;

import app.data.store.StringListStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataHelperFactory implements Factory<StringListStore> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Transformer> transformerProvider;

  public DataHelperFactory(ServicesModule module, Provider<Context> contextProvider,
      Provider<Transformer> transformerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.transformerProvider = transformerProvider;
  }

  public static DataHelperFactory create(ServicesModule module, Provider<Context> contextProvider,
      Provider<Transformer> transformerProvider) {
    return new DataHelperFactory(module, contextProvider, transformerProvider);
  }

  public static StringListStore proxyProvide(ServicesModule instance,
      Provider<Context> contextProvider, Provider<Transformer> transformerProvider) {
    // Both dependencies are resolved here rather than at construction, so a failing provider shows
    // up only when a store is actually requested.
    return provideChecked(instance, contextProvider.get(), transformerProvider.get());
  }

  public static StringListStore provideChecked(ServicesModule instance, Context context,
      Transformer t) {
    return Preconditions.checkNotNull(instance.provideDataHelper(context, t), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StringListStore get() {
    return proxyProvide(module, contextProvider, transformerProvider);
  }
}
