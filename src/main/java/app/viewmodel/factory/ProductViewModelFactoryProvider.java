/*
 * Dagger Factory that returns a new ProductViewModelFactory on each get, with its fields left
 * unset for ProductViewModelFactoryMembers.
 */
package app.viewmodel.factory;

import dagger.internal.Factory;

public final class ProductViewModelFactoryProvider implements Factory<ProductViewModelFactory> {

  @Override
  public ProductViewModelFactory get() {
    return newInstance();
  }

  public static ProductViewModelFactory newInstance() {
    return new ProductViewModelFactory();
  }
}
