package app.injection.currency;

import android.app.Application;

import app.core.service.RateService;

/**
 * Sets fields directly, so they must stay visible within this package.
 */
public final class CurrencyItemInjector {

    public static void injectCache(ConverterDependencies instance, RateService cache) {
        instance.rateService = cache;
    }

    public static void injectApplication(ConverterDependencies instance, Application application) {
        instance.application = application;
    }
}
