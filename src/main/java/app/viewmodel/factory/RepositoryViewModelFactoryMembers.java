/*
 * Static setters that each write one of RepositoryViewModelFactory's three package-private fields
 * on the given instance. They must run before create, which uses the fields without checks.
 */
package app.viewmodel.factory;

import android.app.Application;

import app.analytics.EventLogger;
import app.data.store.SettingsStore;

public final class RepositoryViewModelFactoryMembers {
  public static void setRepository(RepositoryViewModelFactory instance, SettingsStore repository) {
    instance.repository = repository;
  }

  public static void setApplication(RepositoryViewModelFactory instance, Application application) {
    instance.application = application;
  }

  public static void setPreferences(RepositoryViewModelFactory instance, EventLogger preferences) {
    instance.preferences = preferences;
  }
}
