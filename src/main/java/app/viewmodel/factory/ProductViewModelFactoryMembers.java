/*
 * Static setters that each write one of ProductViewModelFactory's seven package-private fields on
 * the given instance. All of them must run before create, since the fields are passed to
 * PremiumViewModel without checks.
 */
package app.viewmodel.factory;

import android.app.Application;

import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.analytics.WidgetNotifier;
import app.billing.BillingApi;
import app.data.store.SettingsStore;

public final class ProductViewModelFactoryMembers {
  public static void setRepository(ProductViewModelFactory instance, SettingsStore repository) {
    instance.repository = repository;
  }

  public static void setService(ProductViewModelFactory instance, RateService service) {
    instance.service = service;
  }

  public static void setHelper(ProductViewModelFactory instance, RateSource helper) {
    instance.helper = helper;
  }

  public static void setMapper(ProductViewModelFactory instance, WidgetNotifier mapper) {
    instance.mapper = mapper;
  }

  public static void setRouter(ProductViewModelFactory instance, BillingApi router) {
    instance.router = router;
  }

  /**
   * application is used both as a constructor argument and for the resource lookup in create, so
   * it is the one field create dereferences itself.
   */
  public static void setApplication(ProductViewModelFactory instance, Application application) {
    instance.application = application;
  }

  public static void setPreferences(ProductViewModelFactory instance, EventLogger preferences) {
    instance.preferences = preferences;
  }
}
