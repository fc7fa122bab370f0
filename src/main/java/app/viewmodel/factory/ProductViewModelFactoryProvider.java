package app.viewmodel.factory;

public final class ProductViewModelFactoryProvider implements h.b.c<ProductViewModelFactory> {
  /**
   * Each call returns a new factory whose fields all start null until the Members setters run.
   */
  public static ProductViewModelFactory newInstance() {
    return new ProductViewModelFactory();
  }
}
