package app.viewmodel.factory;

public final class DateViewModelFactoryProvider implements h.b.c<DateViewModelFactory> {
  /**
   * Each call returns a new factory whose fields all start null until the Members setters run.
   */
  public static DateViewModelFactory newInstance() {
    return new DateViewModelFactory();
  }
}
