package tz.cc.provider;

import app.core.service.EventTracker;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.analytics.WidgetNotifier;
import app.data.store.SettingsStore;

/**
 * Static setters for the package-private dependencies of CurrencyWidgetProvider. All five must be
 * set before broadcasts arrive, because the provider does not check any of them for null.
 */
public final class CurrencyWidgetProviderSetter {

  public static void setConversion(CurrencyWidgetProvider presenter, RateService ratesConversion) {
    presenter.conversion = ratesConversion;
  }

  public static void setRemoteSettings(CurrencyWidgetProvider presenter, SettingsStore firebaseRemoteSettings) {
    presenter.remoteSettings = firebaseRemoteSettings;
  }

  public static void setRateSource(CurrencyWidgetProvider presenter, EventTracker exchangeRateSource) {
    presenter.rateSource = exchangeRateSource;
  }

  public static void setStore(CurrencyWidgetProvider presenter, WidgetNotifier currencyStore) {
    presenter.store = currencyStore;
  }

  public static void setAnalytics(CurrencyWidgetProvider presenter, EventLogger firebaseAnalytics) {
    presenter.analytics = firebaseAnalytics;
  }
}
