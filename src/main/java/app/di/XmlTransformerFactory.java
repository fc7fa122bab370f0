/*
 * A Dagger factory whose only dependency is AppModule. get() calls proxyProvide, which forwards to
 * provideChecked, which calls createTransformer and rejects a null result.
 */
package app.di;

import javax.xml.transform.Transformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks AppModule for a newly created Transformer.
 */
public final class XmlTransformerFactory implements Factory<Transformer> {
  private final AppModule module;

  public XmlTransformerFactory(AppModule module) {
    this.module = module;
  }

  public static XmlTransformerFactory create(AppModule module) {
    return new XmlTransformerFactory(module);
  }

  public static Transformer proxyProvide(AppModule instance) {
    return provideChecked(instance);
  }

  public static Transformer provideChecked(AppModule instance) {
    // A null from createTransformer throws NullPointerException here, so consumers never receive
    // null.
    return Preconditions.checkNotNull(instance.createTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Transformer get() {
    return proxyProvide(module);
  }
}
