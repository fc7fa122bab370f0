package app.di;

import javax.xml.transform.Transformer;

/**
 * Each get() asks AppModule for a newly created Transformer.
 */
public final class TransformerFactory2 implements h.b.c<Transformer> {
  private final AppModule module;

  public TransformerFactory2(AppModule module) {
    this.module = module;
  }

  public static TransformerFactory2 create(AppModule module) {
    return new TransformerFactory2(module);
  }

  public static Transformer proxyProvide(AppModule instance) {
    return provideChecked(instance);
  }

  public static Transformer provideChecked(AppModule instance) {
    return h.b.f_2.a(instance.createTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Transformer get() {
    return proxyProvide(module);
  }
}
