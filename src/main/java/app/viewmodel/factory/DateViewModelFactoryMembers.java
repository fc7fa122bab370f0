/*
 * Static setters that each write one of DateViewModelFactory's five package-private fields on the
 * given instance. They must run before create, which passes the fields on without checks.
 */
package app.viewmodel.factory;

import android.app.Application;

import java.text.SimpleDateFormat;

import app.core.service.RateService;
import app.analytics.EventLogger;
import app.data.store.SettingsStore;

public final class DateViewModelFactoryMembers {
  /**
   * None of the setters checks for null or depends on the order of the others.
   */
  public static void setApplication(DateViewModelFactory instance, Application application) {
    instance.application = application;
  }

  public static void setDateFormat(DateViewModelFactory instance, SimpleDateFormat dateFormat) {
    instance.dateFormat = dateFormat;
  }

  public static void setPreferences(DateViewModelFactory instance, EventLogger preferences) {
    instance.preferences = preferences;
  }

  public static void setService(DateViewModelFactory instance, RateService service) {
    instance.service = service;
  }

  public static void setRepository(DateViewModelFactory instance, SettingsStore repository) {
    instance.repository = repository;
  }
}
