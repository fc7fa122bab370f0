/*
 * Dagger Factory that creates a new ItemViewModelFactory on each get, with its fields unset until
 * the Members setters run.
 */
package app.viewmodel.factory;

import dagger.internal.Factory;

public final class ItemViewModelFactoryProvider implements Factory<ItemViewModelFactory> {

  @Override
  public ItemViewModelFactory get() {
    return newInstance();
  }

  public static ItemViewModelFactory newInstance() {
    return new ItemViewModelFactory();
  }
}
