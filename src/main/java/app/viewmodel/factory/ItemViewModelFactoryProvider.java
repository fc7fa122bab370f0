package app.viewmodel.factory;

public final class ItemViewModelFactoryProvider implements h.b.c<ItemViewModelFactory> {
  /**
   * Each call returns a new factory whose fields all start null until the Members setters run.
   */
  public static ItemViewModelFactory newInstance() {
    return new ItemViewModelFactory();
  }
}
