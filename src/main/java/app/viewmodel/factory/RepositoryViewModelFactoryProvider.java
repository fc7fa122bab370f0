package app.viewmodel.factory;

public final class RepositoryViewModelFactoryProvider implements h.b.c<RepositoryViewModelFactory> {
  /**
   * Each call returns a new factory whose fields all start null until the Members setters run.
   */
  public static RepositoryViewModelFactory newInstance() {
    return new RepositoryViewModelFactory();
  }
}
