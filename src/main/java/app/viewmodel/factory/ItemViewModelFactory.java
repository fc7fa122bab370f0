/*
 * Builds a SettingsViewModel for a ViewModelProvider from five package-private fields, which
 * ItemViewModelFactoryMembers fills after ItemViewModelFactoryProvider creates the instance. Any
 * other class throws IllegalArgumentException.
 */
package app.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.currency.ui.SettingsViewModel;
import app.data.store.SettingsStore;

public class ItemViewModelFactory implements ViewModelProvider.Factory {

	RateService service;

	SettingsStore repository;

	RateSource helper;

	Application application;

	EventLogger preferences;

	@Override
	@SuppressWarnings("unchecked")
	public <T extends ViewModel> T create( Class<T> modelClass ) {

		if ( modelClass.isAssignableFrom( SettingsViewModel.class ) ) {
			// Here the arguments run service then repository, the reverse of DateViewModelFactory,
			// and fields still unset are passed as null.
			return (T) new SettingsViewModel( application, service, repository, helper, preferences );
		}

		throw new IllegalArgumentException( "Wrong ViewModel class" );
	}

}
