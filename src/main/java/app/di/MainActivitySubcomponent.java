/*
 * Dagger Android injector for MainActivity, with its abstract Builder.
 */
package app.di;

import dagger.android.AndroidInjector;
import tz.cc.activity.MainActivity;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {


  abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
}
