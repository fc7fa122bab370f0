/*
 * Dagger Android injector for CurrencyWidgetProvider, with the abstract Builder that Dagger uses
 * to create it.
 */
package app.di;

import dagger.android.AndroidInjector;
import tz.cc.provider.CurrencyWidgetProvider;

public interface CurrencyWidgetProviderSubcomponent extends AndroidInjector<CurrencyWidgetProvider> {


  abstract class Builder extends AndroidInjector.Builder<CurrencyWidgetProvider> {}
}
