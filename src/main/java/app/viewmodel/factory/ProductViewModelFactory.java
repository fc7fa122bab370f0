/*
 * Builds a PremiumViewModel for a ViewModelProvider from seven package-private fields plus the
 * products string resource. ProductViewModelFactoryMembers fills the fields after
 * ProductViewModelFactoryProvider creates the instance, and any other class throws
 * IllegalArgumentException.
 */
package app.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.analytics.WidgetNotifier;
import app.billing.BillingApi;
import app.currency.ui.PremiumViewModel;
import app.data.store.SettingsStore;

import tz.cc.activity.R;

public class ProductViewModelFactory implements ViewModelProvider.Factory {

	SettingsStore repository;

	RateService service;

	RateSource helper;

	WidgetNotifier mapper;

	BillingApi router;

	Application application;

	EventLogger preferences;

	@Override
	@SuppressWarnings("unchecked")
	public <T extends ViewModel> T create( Class<T> modelClass ) {

		if ( modelClass.isAssignableFrom( PremiumViewModel.class ) ) {
			// The products string is looked up through application on every create, so calling
			// create before setApplication throws a NullPointerException here.
			return (T) new PremiumViewModel( application, repository, service, helper, mapper, router,
					application.getResources().getString( R.string.products ), preferences );
		}

		throw new IllegalArgumentException( "Wrong ViewModel class" );
	}

}
