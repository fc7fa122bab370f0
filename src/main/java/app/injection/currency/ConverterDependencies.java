/*
 * A ViewModel factory for the manual rate dialog; it passes its injected application and rate
 * service to ManualRateViewModel's constructor.
 */
package app.injection.currency;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.service.RateService;
import app.currency.ui.ManualRateViewModel;

/**
 * What the manual rate dialog is injected with: the application and the rate service, set by
 * ConverterDependenciesInjector. Creates only ManualRateViewModel.
 */
public class ConverterDependencies implements ViewModelProvider.Factory {

	Application application;

	RateService rateService;

	@Override
	@SuppressWarnings("unchecked")
	public <T extends ViewModel> T create( Class<T> modelClass ) {

		// isAssignableFrom accepts ManualRateViewModel or any supertype that is requested, such as
		// ViewModel itself; any other class throws.
		if ( modelClass.isAssignableFrom( ManualRateViewModel.class ) ) {
			return (T) new ManualRateViewModel( application, rateService );
		}

		throw new IllegalArgumentException( "Wrong ViewModel class" );
	}

}
