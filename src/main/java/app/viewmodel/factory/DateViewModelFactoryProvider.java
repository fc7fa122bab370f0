/*
 * Dagger Factory returning a fresh DateViewModelFactory on every get, with its fields unset until
 * DateViewModelFactoryMembers fills them.
 */
package app.viewmodel.factory;

import dagger.internal.Factory;

public final class DateViewModelFactoryProvider implements Factory<DateViewModelFactory> {

  @Override
  public DateViewModelFactory get() {
    return newInstance();
  }

  public static DateViewModelFactory newInstance() {
    return new DateViewModelFactory();
  }
}
