/*
 * Dagger Android injector for AboutFragment, with the abstract Builder Dagger uses to create it.
 */
package app.di;

import dagger.android.AndroidInjector;
import tz.cc.fragments.AboutFragment;

public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {


  abstract class Builder extends AndroidInjector.Builder<AboutFragment> {}
}
