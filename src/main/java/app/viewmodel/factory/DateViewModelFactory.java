/*
 * Builds a CurrencyConverterViewModel for a ViewModelProvider from five package-private fields,
 * which DateViewModelFactoryMembers fills after DateViewModelFactoryProvider creates the instance.
 * Any other requested class throws IllegalArgumentException.
 */
package app.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.text.SimpleDateFormat;

import app.core.service.RateService;
import app.analytics.EventLogger;
import app.currency.ui.CurrencyConverterViewModel;
import app.data.store.SettingsStore;

public class DateViewModelFactory implements ViewModelProvider.Factory {

	SimpleDateFormat dateFormat;

	RateService service;

	SettingsStore repository;

	Application application;

	EventLogger preferences;

	@Override
	@SuppressWarnings("unchecked")
	public <T extends ViewModel> T create( Class<T> modelClass ) {

		// isAssignableFrom also accepts a request for a supertype, such as ViewModel itself, and
		// fields still unset reach the constructor as null.
		if ( modelClass.isAssignableFrom( CurrencyConverterViewModel.class ) ) {

			return (T) new CurrencyConverterViewModel( application, repository, service, dateFormat, preferences );
		}

		throw new IllegalArgumentException( "Wrong ViewModel class" );
	}

}
