/*
 * Fills the two package-private fields of ConverterDependencies by plain assignment. Both must run
 * before create(), or ManualRateViewModel receives nulls.
 */
package app.injection.currency;

import android.app.Application;

import app.core.service.RateService;

/**
 * Sets fields directly, so they must stay visible within this package.
 */
public final class ConverterDependenciesInjector {

    public static void injectRateService(ConverterDependencies instance, RateService rateService) {
        instance.rateService = rateService;
    }

    public static void injectApplication(ConverterDependencies instance, Application application) {
        instance.application = application;
    }
}
