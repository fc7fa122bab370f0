/*
 * Dagger Factory whose get always builds a new RepositoryViewModelFactory, with its fields unset
 * until the Members setters are called.
 */
package app.viewmodel.factory;

import dagger.internal.Factory;

public final class RepositoryViewModelFactoryProvider implements Factory<RepositoryViewModelFactory> {

  @Override
  public RepositoryViewModelFactory get() {
    return newInstance();
  }

  public static RepositoryViewModelFactory newInstance() {
    return new RepositoryViewModelFactory();
  }
}
