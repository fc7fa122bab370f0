/*
 * Static setters that each write one of ItemViewModelFactory's five package-private fields on the
 * given instance. They must be called before create, which hands the fields to SettingsViewModel
 * as they stand.
 */
package app.viewmodel.factory;

import android.app.Application;

import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.data.store.SettingsStore;

public final class ItemViewModelFactoryMembers {
  public static void setService(ItemViewModelFactory instance, RateService service) {
    instance.service = service;
  }

  public static void setRepository(ItemViewModelFactory instance, SettingsStore repository) {
    instance.repository = repository;
  }

  /**
   * helper is used only by this factory family's SettingsViewModel and ProductViewModelFactory's
   * PremiumViewModel.
   */
  public static void setHelper(ItemViewModelFactory instance, RateSource helper) {
    instance.helper = helper;
  }

  public static void setApplication(ItemViewModelFactory instance, Application application) {
    instance.application = application;
  }

  public static void setPreferences(ItemViewModelFactory instance, EventLogger preferences) {
    instance.preferences = preferences;
  }
}
