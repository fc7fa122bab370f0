/*
 * Writes each dependency into the matching package-visible field of a CurrencyWidgetProvider: the
 * rate service, settings store, rate source, widget notifier and event logger. The provider reads
 * these fields in onReceive, onUpdate and its queued tasks, so they must be set before those run.
 */
package tz.cc.provider;

import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.analytics.WidgetNotifier;
import app.data.store.SettingsStore;

public final class CurrencyWidgetProviderSetter {

  public static void setConversion(CurrencyWidgetProvider provider, RateService ratesConversion) {
    provider.conversion = ratesConversion;
  }

  public static void setRemoteSettings(CurrencyWidgetProvider provider, SettingsStore settingsStore) {
    provider.remoteSettings = settingsStore;
  }

  public static void setRateSource(CurrencyWidgetProvider provider, RateSource rateSource) {
    provider.rateSource = rateSource;
  }

  /**
   * The widget notifier goes into the field named store, which FirebaseHandler uses to request
   * redraws.
   */
  public static void setStore(CurrencyWidgetProvider provider, WidgetNotifier widgetNotifier) {
    provider.store = widgetNotifier;
  }

  public static void setAnalytics(CurrencyWidgetProvider provider, EventLogger firebaseAnalytics) {
    provider.analytics = firebaseAnalytics;
  }
}
