/*
 * Builds an AboutViewModel for a ViewModelProvider from three package-private fields set through
 * RepositoryViewModelFactoryMembers. Any other class throws IllegalArgumentException.
 */
package app.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;
import app.currency.ui.AboutViewModel;
import app.data.store.SettingsStore;

public class RepositoryViewModelFactory implements ViewModelProvider.Factory {

	Application application;

	EventLogger preferences;

	SettingsStore repository;

	@Override
	@SuppressWarnings("unchecked")
	public <T extends ViewModel> T create( Class<T> modelClass ) {

		if ( modelClass.isAssignableFrom( AboutViewModel.class ) ) {
			// The argument order is application, repository, preferences, and any field still
			// unset is passed as null.
			return (T) new AboutViewModel( application, repository, preferences );
		}

		throw new IllegalArgumentException( "Wrong ViewModel class" );
	}

}
